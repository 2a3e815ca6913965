/*
 * Bottom playback bar with two panels, the player tab rl_player_tab and the interrupt panel
 * rl_interrupt, which callers switch between with showPlayerTabUI and showInterruptUI. The player
 * tab is filled from a MediaControllerCompat: onChangedProgram sets the cover and title from
 * program JSON in the controller extras, and setMusicName sets the track subtitle and starts or
 * ends the pulsing playing icon. The interrupt panel is filled by updateInterruptContent and
 * updateInterruptTime. A click on the bar posts ToLoginMsg when UserInfoUtil.isVisitUser is true
 * and otherwise calls the listener, and the view is registered on the default EventBus only while
 * it is attached.
 */
package com.telredor.radio.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.message.PlayEventStateMsg;
import com.telredor.radio.message.StopInterruptMsg;
import com.telredor.radio.message.user.ToLoginMsg;
import com.telredor.radio.playerlib.utils.MusicPlayerLibConstant;
import com.ralnozo.core.application.BaseApplication;
import com.ralnozo.core.bean.music.Music;
import com.ralnozo.core.bean.program.ProgramDetailBean;
import com.ralnozo.core.extra.glide.ImageLoader;
import com.ralnozo.core.utils.ExceptionUtil;
import com.ralnozo.core.utils.JsonUtil;
import com.ralnozo.core.utils.UserInfoUtil;
import com.ralnozo.core.utils.glide.GlideUrlSize;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LavaBottomPlayer extends FrameLayout implements View.OnClickListener {
    public static final String TAG = "LavaBottomPlayer";
    private View view;
    /**
     * Shared by the playing-icon methods; null means no pulse animation exists yet or the last one
     * was ended.
     */
    ObjectAnimator animator;

    public LavaBottomPlayer(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LavaBottomPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LavaBottomPlayer(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public void init(Context context) {
        // With a non-null root, inflate attaches the layout to this FrameLayout and returns the
        // root, so view is this widget itself. (layout_bottom_player is the older app's
        // view.BottomPlayer, with other ids.)
        view = LayoutInflater.from(context).inflate(R.layout.layout_lava_bottom_player, this);
        view.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                // While the interrupt panel is showing, bar clicks do nothing and only its close
                // button responds.
                if (isInterruptViewVisible()) {
                    return;
                }
                if (UserInfoUtil.isVisitUser()) {
                    EventBus.getDefault().post(new ToLoginMsg());
                } else {
                    if (mOnLavaBottomPlayerListener != null) {
                        mOnLavaBottomPlayerListener.onLavaBottomPlayerClick();
                    }
                }

            }
        });
        view.findViewById(R.id.iv_close_interrupt).setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                // Only posts the message; the panel stays visible until a caller switches back
                // with showPlayerTabUI.
                EventBus.getDefault().post(new StopInterruptMsg());
            }
        });
    }

    /**
     * A missing program key clears the title but keeps the old cover, and a null controller or
     * null extras leave both unchanged. Exceptions such as unparsable JSON go to ExceptionUtil and
     * are not rethrown.
     */
    public void onChangedProgram(MediaControllerCompat mediaControllerCompat) {
        try {
            if (mediaControllerCompat != null) {
                if (mediaControllerCompat.getExtras() != null) {
                    if (!mediaControllerCompat.getExtras().containsKey("args_program_detail")) {
                        ((TextView) view.findViewById(R.id.title_tv)).setText("");
                        return;
                    }
                    ProgramDetailBean bean = JsonUtil.fromJson(mediaControllerCompat.getExtras().getString("args_program_detail"), ProgramDetailBean.class);
                    if (bean != null) {
                        // The cover is requested with the dp_44 pixel size for both width and
                        // height.
                        ImageLoader.loadImageWithView(view.findViewById(R.id.iv_program_cover).getContext(), new GlideUrlSize(bean.getPicsrc(), BaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen.dp_44), BaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen.dp_44)), (ImageView) view.findViewById(R.id.iv_program_cover));
                        ((TextView) view.findViewById(R.id.title_tv)).setText(bean.getProgram_name());
                    }
                }
            }
        } catch (Exception e) {
            ExceptionUtil.printExceptionStackTrace(e);
        }
    }

    public void showInterruptUI(){
        showInterruptView();
        hidePlayerView();
    }

    public void showPlayerTabUI(){
        showPlayerView();
        hideInterruptView();
    }

    /**
     * Visibility is written only when it differs; the hide methods use GONE, so a hidden panel
     * takes no layout space.
     */
    public void showPlayerView() {
        if (view.findViewById(R.id.rl_player_tab).getVisibility() != VISIBLE) {
            view.findViewById(R.id.rl_player_tab).setVisibility(VISIBLE);
        }
    }

    public void hidePlayerView() {
        if (view.findViewById(R.id.rl_player_tab).getVisibility() == VISIBLE) {
            view.findViewById(R.id.rl_player_tab).setVisibility(GONE);
        }
    }

    public boolean isInterruptViewVisible(){
        return view.findViewById(R.id.rl_interrupt).getVisibility() == VISIBLE;
    }

    public void showInterruptView() {
        if (view.findViewById(R.id.rl_interrupt).getVisibility() != VISIBLE) {
            view.findViewById(R.id.rl_interrupt).setVisibility(VISIBLE);
        }
    }

    public void hideInterruptView() {
        if (view.findViewById(R.id.rl_interrupt).getVisibility() == VISIBLE) {
            view.findViewById(R.id.rl_interrupt).setVisibility(GONE);
        }
    }

    /**
     * The bundle must not be null; it supplies the interrupt name and the music name.
     */
    public void updateInterruptContent(Bundle bundle){
        ((TextView) view.findViewById(R.id.title_interrupt_tv)).setText(bundle.getString("args_interrupt_name"));
        ((TextView) view.findViewById(R.id.subtitle_interrupt_tv)).setText(bundle.getString("args_music_name"));
    }

    /**
     * Both times are in milliseconds and are shown as whole seconds.
     */
    public void updateInterruptTime(int currentTime, int maxTime){
        TextView tvCurrentTime = view.findViewById(R.id.tv_interrupt_position);
        // The multiply and divide by 100 cancel out, so this rounds milliseconds to seconds:
        // 65,400 becomes 65.
        String currentTimeStr = makeShortTimeString(Math.round(currentTime*100.0F/100.0F/1000.0F));
        tvCurrentTime.setText(currentTimeStr);
        TextView tvMaxTime = view.findViewById(R.id.tv_interrupt_max_position);
        // the tag caches the last max time so the text is only rebuilt when it changes
        if (tvMaxTime.getTag() !=null && Integer.parseInt(String.valueOf(tvMaxTime.getTag())) == maxTime) {

        }else{
            String maxTimeStr = makeShortTimeString(Math.round(maxTime*100.0F/100.0F/1000.0F));
            tvMaxTime.setText(maxTimeStr);
            tvMaxTime.setTag(maxTime);
        }
        // Percent plus one: 30,000 of 120,000 gives 25 + 1 = 26, and a zero max gives 1, so the
        // bar is never empty for non-negative times.
        float progress = maxTime > 0 ? ((((float) currentTime/(maxTime/100.0F*100.0F)))*100)+1 : 1;
        MaterialProgressBar materialProgressBar = view.findViewById(R.id.progressbar);
        // Compares the float with the int progress, so setProgress is skipped only when progress
        // is a whole number equal to the current value.
        if (materialProgressBar.getProgress() != progress) {
            materialProgressBar.setProgress(Math.round(progress));
        }
    }

    /**
     * Splits whole seconds into hours, minutes and seconds for the durationformatshort resource:
     * 3725 gives 1, 2 and 5.
     */
    private String makeShortTimeString(long time) {
        long hours = time / 3600;
        long mins = (time % 3600) / 60;
        long secs = time % 60;

        return String.format(BaseApplication.getContext().getResources().getString(R.string.durationformatshort), hours, mins, secs);
    }

    /**
     * A null controller or a null queue clears the subtitle, while a null description or null
     * extras leave it unchanged. One try covers both steps, so an exception in the subtitle step
     * also skips the animation update.
     */
    public void setMusicName(MediaControllerCompat mediaControllerCompat) {
        try {
            if (mediaControllerCompat != null) {
                if (mediaControllerCompat.getQueue() != null) {
                    // The queue title is parsed as an index into the queue, so "2" selects the
                    // third item; a non-numeric title throws and is caught below.
                    MediaSessionCompat.QueueItem queueItem = mediaControllerCompat.getQueue().get(Integer.parseInt(mediaControllerCompat.getQueueTitle().toString()));
                    MediaDescriptionCompat mediaDescriptionCompat = queueItem.getDescription();
                    if (mediaDescriptionCompat != null) {
                        if (mediaDescriptionCompat.getExtras() != null) {
                            Music music = JsonUtil.fromJson(mediaDescriptionCompat.getExtras().getString(MusicPlayerLibConstant.ARGS_SONG_BEAN), Music.class);
                            if (music != null) {
                                ((TextView) view.findViewById(R.id.subtitle_tv)).setText(music.getTitle());
                            } else {
                                ((TextView) view.findViewById(R.id.subtitle_tv)).setText("");
                            }
                        }
                    }
                } else {
                    ((TextView) view.findViewById(R.id.subtitle_tv)).setText("");
                }
            }else{
                ((TextView) view.findViewById(R.id.subtitle_tv)).setText("");
            }
            // Only STATE_PLAYING starts or resumes the pulse; any other state, a null state or a
            // null controller ends it.
            if (mediaControllerCompat != null && mediaControllerCompat.getPlaybackState() != null) {
                if (mediaControllerCompat.getPlaybackState() != null) {
                    if(mediaControllerCompat.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING){
                        startPlayingAnimation();
                    }else{
                        endPlayingAnimation();
                    }
                }
            }else{
                endPlayingAnimation();
            }
        } catch (Exception e) {
            ExceptionUtil.printExceptionStackTrace(e);
        }
    }

    @Override
    public void onClick(View v) {

    }

    private void play() {

    }

    private void next() {

    }

    private void open() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPlayEventStateMsg(PlayEventStateMsg msg) {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus register rejects a class without a @Subscribe method, and onPlayEventStateMsg
        // is one; because it is sticky, the last posted PlayEventStateMsg is delivered on
        // registering.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the register on attach, so the bus stops holding this view once it leaves the
        // window.
        EventBus.getDefault().unregister(this);
    }

    public void setOnLavaBottomPlayerListener(OnLavaBottomPlayerListener listener) {
        this.mOnLavaBottomPlayerListener = listener;
    }

    public interface OnLavaBottomPlayerListener {
        void onLavaBottomPlayerClick();
    }

    /**
     * Stays null until set; the bar click checks for null before calling it.
     */
    private OnLavaBottomPlayerListener mOnLavaBottomPlayerListener;

    /**
     * The first call builds an endless 3 s alpha pulse of 0.2, 0.7, 0.2 on the playing icon; later
     * calls only resume a paused pulse, so a running one is never restarted.
     */
    public void startPlayingAnimation() {
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(view.findViewById(R.id.iv_playing_state), "alpha", new float[]{0.2F, 0.7F, 0.2F});
            animator.setDuration(3000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
        } else {
            if (animator.isPaused()) {
                animator.resume();
            }
        }
    }

    /**
     * Keeps the animator for a later resume and forces the icon to the dim 0.2 alpha.
     */
    public void pausePlayingAnimation(){
        if (animator!=null && animator.isRunning()) {
            animator.pause();
        }
        view.findViewById(R.id.iv_playing_state).setAlpha(0.2f);
    }

    /**
     * Cancel leaves the icon at whatever alpha it had reached, unlike pausePlayingAnimation;
     * dropping the animator makes the next start build a new one.
     */
    public void endPlayingAnimation() {
        if (animator != null) {
            if (animator.isRunning()) {
                animator.cancel();
            }
            animator = null;
        }
    }

}
