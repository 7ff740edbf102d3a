/*
 * Drives playback of AudioBean items through MusicService, keeps every registered play-bar view
 * holder in step with it, and fills the notification with a cover, a listen count and a
 * size/duration line. Playing an audio fetches a follow-on list from AudioRYAPI, puts the chosen
 * audio first and plays index 0. Each track change reports the previous position and saves the
 * next bean as JSON. Saved state (the close flag, the first-audio id and the current bean) is read
 * in the constructor and decides whether the bar shows before the service has a current model.
 * setFirstAudio acts once per clearHolders cycle, and startRender pushes state to all registered
 * holders.
 */
package com.calnolor.android.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.AudioRYAPI;
import com.calnolor.android.ryapi.bean.AudioBean;
import com.calnolor.android.ryapi.bean.UserInfo;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ui.audio.activity.AudioDetailActivity;
import com.calnolor.android.ui.common.PreferenceHelper;
import com.calnolor.android.ui.common.viewholders.MusicPlayerBarViewHolder;
import com.calnolor.android.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.util.musics.MusicHelper;
import app.util.musics.MusicModel;
import app.util.musics.MusicService;
import ldk.util.logger.Logger;

public class MusicPlayerHelper extends MusicHelper {
    private static final String TAG = "MusicPlayerHelper";

    public static final String PARAM_CLOSE_BY_USER = "params_close_by_user";
    public static final String PARAM_CURRENT_FIRST_AUDIO_ID = "params_current_first_audio_id";
    /**
     * Preference key whose value is the Gson JSON of the playing AudioBean, written in onPlayNext
     * and read back in loadPreferences.
     */
    public static final String PARAM_CURRENT_PLAYING_AUDIO_ID = "params_current_playing_audio_id";

    private final Context context;
    private List<MusicModel> audioList = new ArrayList<>();
    private AudioRYAPI audioApi;
    private List<MusicPlayerBarViewHolder> holders = new ArrayList<>();
    /**
     * Starts true but is replaced by the saved value in loadPreferences before the constructor
     * reads it.
     */
    private boolean closeByUser = true;
    /**
     * Gate that lets setFirstAudio run only once until clearHolders sets it back to true.
     */
    private boolean firstAudioPending = true;
    private String firstAudioId;
    /**
     * Bean restored from preferences or taken from the first audio; holders show it while the
     * service has no current model, and it is cleared when playback starts or the track changes.
     */
    private AudioBean currentAudio = null;
    private PreferenceHelper preferences;
    private Gson gson = new Gson();
    /**
     * Only one cover load is kept; updateNotification cancels the previous one so an older track's
     * cover cannot land after a newer one.
     */
    private AsyncTask<Void, Void, Bitmap> coverTask;
    private boolean barVisible;

    public MusicPlayerHelper(Context context) {
        super(context);
        // The application context is the one stored, so the helper does not hold on to a calling
        // Activity; Retrofit and preferences get the raw context.
        this.context = context.getApplicationContext();
        audioApi = ServiceProvider.getRetrofit(context).create(AudioRYAPI.class);
        preferences = new PreferenceHelper(context);
        loadPreferences();
        // If the user did not close the player last time, the bar starts visible.
        if (!closeByUser) {
            this.barVisible = true;
        }
    }

    /**
     * A saved bean that fails to parse is only logged, and currentAudio stays null.
     */
    private void loadPreferences() {
        firstAudioId = this.preferences.getString(PARAM_CURRENT_FIRST_AUDIO_ID);
        String json = this.preferences.getString(PARAM_CURRENT_PLAYING_AUDIO_ID);
        if (!TextUtils.isEmpty(json)) {
            try {
                currentAudio = gson.fromJson(json, AudioBean.class);
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage(), e);
            }
        }
        closeByUser = preferences.getBoolean(PARAM_CLOSE_BY_USER);
    }

    /**
     * Prefers the bean of the service's live model and falls back to the saved bean.
     */
    public AudioBean getCurrentAudio() {
        MusicModel musicModel = currentModel();
        if (musicModel != null) {
            return (AudioBean) musicModel.getData();
        }
        return currentAudio;
    }

    /**
     * Resets holder registration and the first-audio gate only when a saved bean exists, so
     * setFirstAudio can run again.
     */
    public void resetIfHasAudio() {
        if (currentAudio != null) {
            clearHolders();
        }
    }

    public void clearHolders() {
        firstAudioPending = true;
        holders.clear();
    }

    @Override
    public void updateNotification(final MusicModel currentAudio, final RemoteViews remoteViews) {
        super.updateNotification(currentAudio, remoteViews);
        if (currentAudio == null) {
            return;
        }

        AudioBean audioBean = (AudioBean) currentAudio.getData();
        if (coverTask != null) {
            // cancel(true) stops the old task's onPostExecute, so its bitmap is never applied to
            // these views.
            coverTask.cancel(true);
            coverTask = null;
        }

        String avatar = currentAudio.getAvatar();
        // Appends an image-processing style query to the avatar URL, for example "a.jpg" becomes
        // "a.jpg?x-oss-process=style/min".
        final String coverUrl = String.format("%s?x-oss-process=style/min", avatar);
        coverTask = new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                return loadBitmap(voids);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                showBitmap(bitmap);
            }

            protected Bitmap loadBitmap(Void... voids) {
                Bitmap image = null;
                try {
                    Logger.verbose(TAG, "加载通知栏头像: %s.", coverUrl);
                    RequestOptions options = new RequestOptions();
                    options.centerCrop();
                    // Glide's get() blocks, so it runs only inside doInBackground; the image is
                    // center-cropped to 200x200, and any failure returns null, which showBitmap
                    // ignores.
                    image = Glide.with(context)
                            .asBitmap()
                            .load(coverUrl)
                            .apply(options)
                            .into(200, 200)
                            .get();
                } catch (Exception e) {
                    Logger.error(TAG, "获取头像是错误: " + e.getMessage(), e);
                }
                return image;
            }

            protected void showBitmap(Bitmap image) {
                if (image != null) {
                    Logger.verbose(TAG, "onPostExecute, success");
                    remoteViews.setImageViewBitmap(R.id.iv_cover, image);
                    MusicService service = getMService();
                    if (service != null) {
                        service.updateNotification();
                    }
                }
            }
        };
        coverTask.execute();
        remoteViews.setTextViewText(
                R.id.tv_play_num,
                "已有 " + audioBean.read_num + " 人收听"
        );
        // The size is divided by 1024 and printed with two decimals, for example 2048 gives
        // "2.00MB"; the duration is truncated to int before formatMinutes.
        remoteViews.setTextViewText(
                R.id.tv_size_and_time,
                String.format("%.2f", audioBean.size / 1024f) + "MB" +
                "     时长" + DateUtils.formatMinutes((int) audioBean.duration)
        );
    }

    @Override
    public int smallIcon() {
        return R.drawable.logo1;
    }

    @Override
    public void onClickRoot() {
        super.onClickRoot();
        Activity anActivity = ServiceProvider.getActivityCallback(context).getActivity();
        MusicService service = getMService();
        if (service != null) {
            MusicModel currentAudio = service.currentModel();
            if (currentAudio != null) {
                AudioBean audioBean = (AudioBean) currentAudio.getData();
                boolean jump = true;
                if (anActivity instanceof AudioDetailActivity) {
                    jump = !audioBean.audio_id.equals(((AudioDetailActivity) anActivity).getAudioId());
                }
                Logger.verbose(TAG, "onClickRoot, and jump is %b", jump);
                if (jump) {
                    if (anActivity != null) {
                        AudioDetailActivity.start(anActivity, audioBean.audio_id);
                    } else {
                        // With no activity available, the screen is started from the application
                        // context, which requires FLAG_ACTIVITY_NEW_TASK.
                        Intent intent = new Intent(context, AudioDetailActivity.class);
                        intent.putExtra("audio_id", audioBean.audio_id);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            }
        }
    }

    @Override
    public void onListComplete() {
        super.onListComplete();
        Logger.verbose(TAG, "onListComplete");
        MusicService service = getMService();
        if (service != null) {
            service.removeNotification();
        }
    }

    public void setPlaying(boolean playing) {
        MusicService service = getMService();
        if (service != null) {
            service.setShouldPauseOnLossFocus(playing);
        }
    }

    /**
     * Example: if closeByUser is false and no bean is saved, v becomes current; if closeByUser is
     * true and v's id differs from the saved first id, v replaces the saved bean; with the same id
     * the saved bean is kept. The new first id is then saved, and the bar shows only if a current
     * bean exists.
     */
    public void setFirstAudio(AudioBean v) {
        if (firstAudioPending) {
            Logger.debug(TAG, "setFirstAudio: " + v);
            firstAudioPending = false;
            if (v != null) {
                if (!closeByUser && currentAudio == null) {
                    currentAudio = v;
                }
                boolean firstChanged = !firstAudioId.equals(v.audio_id);
                if (closeByUser && firstChanged) {
                    currentAudio = v;
                }
                firstAudioId = v.audio_id;
                preferences.putValue(PARAM_CURRENT_FIRST_AUDIO_ID, firstAudioId);
            }
            Logger.verbose(TAG, "firstAudioId");
            this.barVisible = currentAudio != null;
            startRender();
        }
    }

    public boolean isRegistered(MusicPlayerBarViewHolder holder) {
        return holders.contains(holder);
    }

    public void registerHolder(MusicPlayerBarViewHolder holder) {
        holders.add(holder);
        refreshHolder(holder);
    }

    /**
     * Only holders for the playing audio are registered; any other holder is just shown as not
     * playing and stays unregistered.
     */
    public void bindHolder(MusicPlayerBarViewHolder holder, String audioId) {
        if (isPlayingAudio(audioId)) {
            updateHolder(holder, audioId);
        } else {
            // 如果当前正在播放的不是此音频
            holder.setPlaying(false);
        }
    }

    /**
     * registerHolder already refreshes the holder; the final playing state comes from the second
     * refreshHolder, which overrides setPlaying(true) with service.isPlaying().
     */
    public void updateHolder(MusicPlayerBarViewHolder holder, String audioId) {
        if (!isRegistered(holder)) {
            registerHolder(holder);
        }
        holder.setPlaying(true);
        refreshHolder(holder);
    }

    public void unbindHolder(MusicPlayerBarViewHolder holder, String audioId) {
        holders.remove(holder);
    }

    public void unregisterHolder(MusicPlayerBarViewHolder holder) {
        holders.remove(holder);
    }

    /**
     * audio must be non-null because its id is read before fetchPlayList checks it. The close flag
     * is saved as false, and currentAudio is cleared so holders follow the service model.
     */
    public void playAudio(AudioBean audio) {
        barVisible = true;
        preferences.putValue(PARAM_CLOSE_BY_USER, false);
        closeByUser = false;
        String audio_id = audio.audio_id;
        currentAudio = null;
        fetchPlayList(audio, audio_id);
    }

    /**
     * An audio with an empty url shows a toast and stops; otherwise the result is handled on the
     * FutureUtils executor.
     */
    private void fetchPlayList(AudioBean audio, String audio_id) {
        if (audio != null && TextUtils.isEmpty(audio.url)) {
            Toast.makeText(context, "音频地址非法", Toast.LENGTH_SHORT).show();
            return;
        }
        audioApi.nextList(new AudioRYAPI.NextListRequest(audio_id))
                .thenAcceptAsync(result -> onPlayListLoaded(audio, result), FutureUtils.getExecutor());
    }

    /**
     * Runs only when toastError reports no error. Example: chosen A plus fetched [B, C] gives [A,
     * B, C], and playIndex(0) plays A. audioList is reused and cleared each time.
     */
    void onPlayListLoaded(AudioBean audio, ListResult result) {
        if (!result.toastError(context)) {
            audioList.clear();
            if (audio != null) {
                audioList.add(makeMusicItem(audio));
            }
            List<AudioBean> audioBeans = (List<AudioBean>) result.getList();
            for (AudioBean item : audioBeans) {
                audioList.add(makeMusicItem(item));
            }
            MusicService service = getMService();
            if (service != null && audioList.size() > 0) {
                // 由于切换音频时会首先添加当前音频，所以索引依然为 0
                service.setMusicList(audioList);
                service.playIndex(0);
            }
        }
    }

    @NonNull
    private MusicModel makeMusicItem(AudioBean item) {
        UserInfo userInfo = item.user_info;
        MusicModel tempModel = new MusicModel(
                userInfo == null ? item.title : userInfo.name + " | " + item.title,
                userInfo == null ? "" : userInfo.avatar,
                item.url
        );
        tempModel.setData(item);
        return tempModel;
    }

    /**
     * With no service the holder is hidden. If the holder shows an audio other than the service's
     * current one, it is only marked not playing, and its progress and visibility are left as they
     * are. Otherwise playing state, progress, visibility and display are all synced, and the
     * display prefers the live model over the saved bean.
     */
    private void refreshHolder(MusicPlayerBarViewHolder holder) {
        MusicService service = getMService();
        if (service == null) {
            holder.setVisible(false);
            return;
        }
        MusicModel m = service.currentModel();
        if (m != null) {
            AudioBean newBean = (AudioBean) m.getData();
            if (holder.audioBean != null && !newBean.audio_id.equals(holder.audioBean.audio_id)) {
                holder.setPlaying(false);
                return;
            }
        }
        holder.setPlaying(service.isPlaying());
        holder.pbPlayBarProgress.setProgress(currentProgress());
        holder.setVisible(barVisible && (m != null || currentAudio != null));
        if (m != null) {
            AudioBean item = (AudioBean) m.getData();
            holder.updateDisplay(item);
        } else if (currentAudio != null) {
            holder.updateDisplay(currentAudio);
        }
    }

    /**
     * The flags are set before startRender so that every holder hides; the service is then stopped
     * and its notification removed.
     */
    public void closePlayer() {
        barVisible = false;
        closeByUser = true;
        preferences.putValue(PARAM_CLOSE_BY_USER, true);
        pauseMusic();
        startRender();
        MusicService service = getMService();
        if (service != null) {
            service.stopSelf();
            service.removeNotification();
        }
    }

    /**
     * True whenever the service's current model has this id, even while paused.
     */
    public boolean isPlayingAudio(@NonNull String audioId) {
        MusicService service = getMService();
        if (service == null) {
            return false;
        }
        MusicModel m = service.currentModel();
        if (m != null) {
            return Objects.equals(audioId, ((AudioBean) m.getData()).audio_id);
        }
        return false;
    }

    public void pauseMusic() {
        MusicService service = getMService();
        if (service != null) {
            service.pause();
        }
    }

    /**
     * A saved bean is replayed through a full list fetch. With no bean and no model, holders are
     * only re-rendered; with a paused model, playback resumes.
     */
    public void playOrResume() {
        if (currentAudio != null) {
            playAudio(currentAudio);
        } else {
            MusicService service = getMService();
            if (service != null) {
                MusicModel musicModel = service.currentModel();
                if (musicModel == null) {
                    startRender();
                } else if (!service.isPlaying()) {
                    service.resume();
                }
            }
        }
    }

    // 清空保存的当前播放音频，并上报上一首的播放位置
    @Override
    public void onPlayNext(
            MusicModel current,
            int currentPosition,
            MusicModel next
    ) {
        super.onPlayNext(current, currentPosition, next);
        // Clearing the saved bean makes holders follow the service's model from now on.
        currentAudio = null;
        if (current != null) {
            AudioBean item = (AudioBean) current.getData();
            // A missing bean returns early, which also skips saving the next track.
            if (item == null) {
                return;
            }
            // The position is converted from milliseconds to whole seconds, for example 95500
            // becomes 95.
            audioApi.playAudio(new AudioRYAPI.PlayRequest(item.audio_id, currentPosition / 1000));
            // The saved entry is emptied first and overwritten below only when a next track
            // exists.
            preferences.putValue(PARAM_CURRENT_PLAYING_AUDIO_ID, "");
        }
        if (next != null) {
            AudioBean item = (AudioBean) next.getData();
            String audioId = item.audio_id;
            preferences.putValue(PARAM_CURRENT_PLAYING_AUDIO_ID, gson.toJson(item));
        }
    }

    @Override
    public void startRender() {
        super.startRender();
        for (MusicPlayerBarViewHolder holder : holders) {
            refreshHolder(holder);
        }
    }

}
