/*
 * Retrofit interface for filling in a user's profile. It fetches title categories, hospital search
 * results and the department tree, then submits the chosen values in a UserInfoRequest, and a
 * certificate string for authentication. Both submit calls return a User inside a SingleResult,
 * and the nested classes are the request bodies.
 */
package com.calnolor.android.ryapi;

import com.calnolor.android.ryapi.bean.DepartmentTree;
import com.calnolor.android.ryapi.bean.Hospital;
import com.calnolor.android.ryapi.bean.Title;
import com.calnolor.android.ryapi.bean.User;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ryapi.common.PageResult;
import com.calnolor.android.ryapi.common.SingleResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

import java8.util.concurrent.CompletableFuture;

public interface CompleteInfoAPI {
    @POST("/resource/title-category-list")
    CompletableFuture<ListResult<Title>> getPosition();

    @POST("resource/query-list-hospital-byname")
    CompletableFuture<PageResult<Hospital>> searchHospital(@Body HospitalRequest hospitalRequest);


    /**
     * Hospital search body; limit and offset are Strings, so callers pass numbers as text, for
     * example ("name", "20", "0").
     */
    class HospitalRequest {
        public HospitalRequest(String name, String limit, String offset) {
            this.name = name;
            this.limit = limit;
            this.offset = offset;
        }

        public String name;
        public String limit;
        public String offset;
    }


    @POST("resource/department-tree")
    CompletableFuture<ListResult<DepartmentTree>> getDepartment();

    @POST("user/update-user-info")
    CompletableFuture<SingleResult<User>> commitInfos(@Body UserInfoRequest uploadUserInfoRequest);

    @POST("user/put-user-authentication")CompletableFuture<SingleResult<User>> authenticate(@Body Certificate certificate);

    /**
     * Body holding only an invite code, set by the constructor.
     */
    class InviteCodeRequest {
        public InviteCodeRequest(String invite_code) {
            this.invite_code = invite_code;
        }

        public String invite_code;
    }


    /**
     * Profile body: the constructor maps departmentId to department_level2, subList to
     * department_subfield_list, nameOfTitle to title_name and titleId to title_category.
     * invite_code is not a constructor argument and stays null unless the caller assigns it.
     */
    class UserInfoRequest {
        public UserInfoRequest(String name, String hospitalId, String departmentId,List<String>subList, String nameOfTitle, String titleId, String hospital_name) {
            this.name = name;
            this.hospital_id = hospitalId;
            this.department_level2 = departmentId;
            this.title_name = nameOfTitle;
            this.title_category = titleId;
            this.department_subfield_list = subList;
            this.hospital_name = hospital_name;

        }

        public String invite_code;
        public String name;
        public String hospital_id;
        public String department_level2;
        public List<String> department_subfield_list;
        public String title_name;
        public String title_category;
        public String hospital_name;

    }

    class Certificate {
        public Certificate(String certificate) {
            this.certificate = certificate;
        }

        public String certificate;
    }
}
