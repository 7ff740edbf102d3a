/*
 * Retrofit interface for the audio endpoints; each method POSTs a request body and returns a
 * CompletableFuture of a ListResult, SingleResult or Result wrapper. The nested request classes
 * build those bodies, and most extend AudioRequest, so audio_id is always set through one
 * constructor while subclasses add paging or playback data. Every path starts with "/", so
 * Retrofit resolves it from the host root rather than under any path in the base URL.
 */
package com.calnolor.android.ryapi;

import com.calnolor.android.ryapi.bean.AudioBean;
import com.calnolor.android.ryapi.bean.GenericRemark;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ryapi.common.Result;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ryapi.request.CommonAddRemarkRequest;
import com.calnolor.android.ryapi.request.LimitOffsetRequest;
import com.calnolor.android.ryapi.request.PagerRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java8.util.concurrent.CompletableFuture;

public interface AudioRYAPI {
    @POST("/v015/audio/list")
    CompletableFuture<ListResult<AudioBean>> audioList(@Body PagerRequest request);

    @POST("/v015/audio/publish/list")
    CompletableFuture<ListResult<AudioBean>> publishAudioList(@Body LimitOffsetRequest request);

    @POST("/v015/audio/read/list")
    CompletableFuture<ListResult<AudioBean>> readAudioList(@Body LimitOffsetRequest request);

    @POST("/v015/audio/next/list")
    CompletableFuture<ListResult<AudioBean>> nextList(@Body NextListRequest request);

    /**
     * Body for the next-list call: the audio id plus paging that defaults to the first 50 items
     * (offset 0, length 50) unless a caller overwrites the public fields.
     */
    class NextListRequest extends AudioRequest {

        public NextListRequest(String audioId) {
            super(audioId);
        }

        public int length = 50;
        public int offset = 0;

    }


    @POST("/v015/audio/detail")
    CompletableFuture<SingleResult<AudioBean>> audioDetail(@Body AudioRequest request);

    @POST("/v015/audio/read")
    CompletableFuture<Result> readAudio(@Body AudioRequest audioId);

    @POST("/v015/audio/praise")
    CompletableFuture<Result> approveAudio(@Body AudioRequest audioId);


    @POST("/v015/audio/play")
    CompletableFuture<Result> playAudio(@Body PlayRequest playRequest);

    /**
     * Body for reporting playback: the audio id plus play_total_time exactly as the caller passes
     * it.
     */
    class PlayRequest extends AudioRequest {
        public int play_total_time;

        public PlayRequest(String audioId,int play_total_time) {
            super(audioId);
            this.play_total_time = play_total_time;
        }
    }

    class AudioRequest {
        public AudioRequest(String audio_id) {
            this.audio_id = audio_id;
        }

        public String audio_id;


    }

    @POST("/v015/audio/addremark")
    CompletableFuture<SingleResult<String>> addRemark(@Body AudioAddRemarkRequest requestBody);

    /**
     * Remark body: audio_id goes to the parent constructor together with the content and resource
     * id, and is also kept in this class's own audio_id field.
     */
    class AudioAddRemarkRequest extends CommonAddRemarkRequest{


        public AudioAddRemarkRequest(String audio_id, String content, String resource_id) {
            super(audio_id, content, resource_id);
            this.audio_id = audio_id;
        }

        public String audio_id;

    }
    @POST("/v015/audio/queryremark")
    CompletableFuture<ListResult<GenericRemark>> queryRemarkList(@Body AudioPagerRequest requestBody);

    /**
     * Paged remark query; for example, new AudioPagerRequest("a1", 20, 10) sends audio_id a1,
     * offset 20 and length 10, with if_default true unless a caller changes it.
     */
    class AudioPagerRequest extends AudioRequest {
        public AudioPagerRequest(String audioId,int offset, int length) {
            super(audioId);
            this.offset = offset;
            this.length = length;
        }

        public int offset;
        public int length;
        public boolean if_default = true;

    }

}
