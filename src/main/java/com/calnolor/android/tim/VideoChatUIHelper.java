/*
 * Sets up a ChatUIHelper that shows one video's message history. The constructor wires the refresh
 * layout, list and callbacks. setup supplies the video id and creates the API, and fetchPage loads
 * pages of messages for that video from VideoAPI. Every message is shown with its sender title,
 * whichever side it sits on.
 */
package com.calnolor.android.tim;

import retrofit2.Retrofit;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.calnolor.android.ryapi.VideoAPI;
import com.calnolor.android.ryapi.bean.Message;
import com.calnolor.android.ryapi.bean.User;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.tim.model.BaseMessage;
import com.calnolor.android.view.ChatKeyboard;
import com.calnolor.android.view.RefreshLayout;
import com.calnolor.android.view.VoiceSendView;
import com.calnolor.android.view.loadable.RefreshLoadListener;

import java8.util.concurrent.CompletableFuture;

public class VideoChatUIHelper extends ChatUIHelper {
    private static final String TAG4 = VideoChatUIHelper.class.getSimpleName();

    private VideoAPI videoApi;
    private String videoId;

    public VideoChatUIHelper(final RefreshLoadListener loadListener, VoiceSendView voiceSendView,
                             final ChatKeyboard inputText, RecyclerView recyclerView) {
        super(loadListener, voiceSendView, inputText, recyclerView);


        // Only a RefreshLayout listener enters this block; with any other listener, no layout
        // manager, adapter or refresh listener is assigned here.
        if (loadListener instanceof RefreshLayout) {
            RefreshLayout refreshLayout = (RefreshLayout) loadListener;
            refreshLayout.setEnabled(false);
            refreshLayout.setIsOverLay(false);
            refreshLayout.setWaveShow(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            // adapter comes from ChatUIHelper; super() has already run, so it is available here.
            recyclerView.setAdapter(adapter);
            refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
                @Override
                public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                    Log.d(TAG4, "onRefresh, and load");
                    // With no conversationService yet, the refresh indicator is turned off at once.
                    if (conversationService != null) {
                        destroy();
                    } else {
                        loadListener.setRefresh(false);
                    }
                }

                @Override
                public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                    super.onRefreshLoadMore(materialRefreshLayout);
                    Log.d(TAG4, "onRefreshLoadMore");
                    // Load-more is handed to ensureConversation from ChatUIHelper instead of
                    // fetching a page here.
                    ensureConversation();
                }
            });
        }
    }

    /**
     * Must run before any page is loaded, because videoApi stays null until this point and
     * fetchPage dereferences it.
     */
    public void setup(User myUser, String patientId, Retrofit apiFactory, String videoId, boolean isAllowSound) {
        this.videoId = videoId;
        videoApi = apiFactory.create(VideoAPI.class);
        super.setUserInfo(myUser, patientId, isAllowSound);
    }

    @Override
    protected void updateIsLeft(BaseMessage message) {
        super.updateIsLeft(message);
        message.setIsShowTitle(true);
    }


    @Override
    CompletableFuture<ListResult<Message>> fetchPage(int page, int pageSize) {
        // page and pageSize go to the server unchanged, together with the stored videoId; the
        // API's own future is returned as is.
        return videoApi.queryVideoMessage(new VideoAPI.VideoIdRequest(videoId, page, pageSize));
    }
}
