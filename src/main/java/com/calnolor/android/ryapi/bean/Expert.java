/*
 * Expert profile whose counts are held as strings. toUser copies name, avatar, id, title, hospital
 * and second-level department into a new User and leaves every other User field at its default.
 */
package com.calnolor.android.ryapi.bean;

public class Expert {
    public String id;
    public String name;
    public String title_name;
    public String hospital_name;
    public String department_level2;
    public String answer_num;
    public String gender;
    public String expert_type;
    public String avatar;
    public String parts;
    public String equipments;
    public String question_num;
    public String post_num;
    public String video_num;
    public String describe;
    public String nickname;
    public User toUser(){
        User user=new User();
        user.name=name;
        user.avatar=avatar;
        user.id=id;
        user.title_name=title_name;
        user.hospital_name=hospital_name;
        user.department_level2=department_level2;
        return user;
    }

    public String times;
    public String duser_id;
    public String introduction;
}
