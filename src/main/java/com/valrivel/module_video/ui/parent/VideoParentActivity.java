/*
 * Plays a video with an overlay whose parts are set up from launch extras: a hint mode, extra
 * video info, a more-actions JSON array, an event-list JSON array, and a slash-separated list of
 * reward time points with a JSON parameter string. getExtendIntentData parses these into fields
 * that onCreate and addControllerView then read, so the parsing has to happen first. During
 * playback the progress callback records each whole second played in reachedPoints. When a reward
 * point is hit with few enough seconds missing from its segment, addUbiCoins reports it, and a
 * successful reply animates coin icons toward the counter in the title bar. Both the title-bar
 * back button and the system back key go through handleBackPress, which shows an event dialog or
 * an exit dialog, or finishes.
 */
package com.valrivel.module_video.ui.parent;

import util.SoundPlayer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.ResponseBody;

import me.jessyan.autosize.internal.CancelAdapt;
import com.valrivel.lib_base.bean.MoreActionItem;
import com.valrivel.lib_base.bean.UbiApiResult;
import com.valrivel.lib_base.bean.VideoExtraInfo;
import com.valrivel.lib_base.helper.StaticSubjectDurationHelper;
import com.valrivel.lib_video.R;
import com.valrivel.lib_video.callback.StateChangeCallback;
import com.valrivel.lib_video.callback.TitleViewCallBack;
import com.valrivel.lib_video.listener.OnInternalListener;
import com.valrivel.lib_video.listener.VideoInternalHold;
import com.valrivel.lib_video.player.controller.PlayController;
import com.valrivel.lib_video.ui.activity.BaseVideoActivity;
import com.valrivel.lib_video.ui.widget.CompleteDelayView;
import com.valrivel.lib_video.ui.widget.TitleViewParent;
import com.valrivel.lib_video.ui.widget.VodControlViewParent;
import com.valrivel.module_video.bean.EventListBean;
import com.valrivel.module_video.widget.EventCommonDilaog;
import com.valrivel.module_video.widget.EventCommonDilaogShici;
import com.valrivel.module_video.widget.NoCompleteDilaog;

import app.common.UserInfoUtils;
import debug.DebugLogger;
import app.log.Logger;
import com.alibaba.android.arouter.launcher.ARouter;
import app.network3.NetworkManager;
import com.lxj.xpopup.XPopup;
import app.report.UbiDataReporter;
import app.report.UserCreditApi;
import app.video.VideoRouterService;

import org.jetbrains.annotations.NotNull;

import ui.MoreActionView;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.alibaba.android.arouter.facade.annotation.Route;

import io.reactivex.schedulers.Schedulers;

@Route(path = "/Media/pvideo")
public class VideoParentActivity extends BaseVideoActivity<PlayController> implements CancelAdapt {

    /**
     * Created in addControllerView, not in onCreate. The coin icons, the reward counter and the
     * right-side event menu all live inside it, and code running before it exists finds it null.
     */
    public TitleViewParent titleView;
    /**
     * Value 1 does two things: it shows the restart dialog when the screen opens at a non-zero
     * seekTime, and it shows the exit dialog when back is pressed on a video that has not
     * finished.
     */
    public int showHintMode = 0;
    public List<MoreActionItem> moreActions;
    public VideoExtraInfo extraInfo;
    /**
     * Set once the add-on screen has been launched from playCompleted, so a later completion event
     * in the same activity does not launch it again.
     */
    public boolean addOnShown = false;

    /**
     * Number of coin ImageViews that addUbiIcons creates. Their view ids are 0 to ubiIconCount-1,
     * and both playUbiAnimations and the last-coin check in animateUbiCoin look them up by those
     * ids.
     */
    public int ubiIconCount = 3;
    public List<Integer> ubTimePoints;
    /**
     * JSON holding the reward request fields. When it is empty, loadUbiResult and addUbiCoins both
     * return at once, so no total is shown and no reward is reported.
     */
    public String ubTimePointParams;
    public HashMap<Integer, HashSet<Integer>> ubTimePointSets = new HashMap<>();
    /**
     * Grows by one entry for each distinct whole second the progress callback reports, and nothing
     * is ever removed. Seconds played before a seek therefore still count toward later segments.
     */
    public HashSet<Integer> reachedPoints = new HashSet<>();
    /**
     * These three are filled only from event-list entries whose eventType matches. If the list has
     * two entries of the same type, the later one wins.
     */
    public EventListBean backEvent;
    public EventListBean rtMenuEvent;
    public EventListBean completeEvent;
    /**
     * Largest number of seconds from a point's segment that may be missing before that point still
     * earns a reward.
     */
    public int ubiTolerance = 2;
    public StaticSubjectDurationHelper durationHelper;
    /**
     * True only when the more-actions array has at least one element. addControllerView hides the
     * title bar's more button when it is false.
     */
    public boolean showMore=false;
    @Override
    public int getLayoutResId() {
        return com.valrivel.module_video.R.layout.activity_parent_video;
    }

    @Override
    public void findView() {
        mVideoView = findViewById(com.valrivel.module_video.R.id.videoView);
    }

    @Override
    public void getExtendIntentData(Intent intent) {
        // Defaults to 0 when the extra is absent, which turns off both the restart hint and the
        // exit hint.
        showHintMode = intent.getIntExtra("showHint",0);
        extraInfo = (VideoExtraInfo) intent.getSerializableExtra("video_extra_info");
        if(extraInfo != null){
            // accessToken is inherited from the base activity. It is replaced only when extra
            // video info arrives.
            accessToken = extraInfo.getAccessToken();
        }
        String moreActionString=intent.getStringExtra("moreActionString");
        String elistStr = intent.getStringExtra("eventList");
        //读取需要打ubi请求的时间点参数
        String ubTimjPointStr = intent.getStringExtra("ubTimePoint");
        // With no "ubTimePoint" extra, ubTimePoints stays null and the progress callback skips the
        // reward check entirely.
        if(!TextUtils.isEmpty(ubTimjPointStr)){
            ubTimePoints = new ArrayList<>();
            String[] pointArray = ubTimjPointStr.split("/");
            for(int i = 0;i<pointArray.length;i++){
                try{
                    int point = Integer.valueOf(pointArray[i]);
                    HashSet<Integer> pointSet = new HashSet<>();
                    // Each time point owns the seconds after the previous point up to itself, with
                    // points in ascending order. For "10/20/30" the sets are 10→{1..10},
                    // 20→{11..20} and 30→{21..30}. A segment that isn't a number, and the point
                    // after it, are skipped by the catch below, so every listed point has its set.
                    int index = i == 0 ? 1 : Integer.valueOf(pointArray[i-1])+1;
                    for(int j=index;j<point+1;j++){
                        pointSet.add(j);
                    }
                    ubTimePointSets.put(point,pointSet);
                    ubTimePoints.add(point);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        // Read as-is here. Its JSON is only parsed later, in loadUbiResult and on each call to
        // addUbiCoins.
        ubTimePointParams = intent.getStringExtra("ubTimePointParams");

        if(!TextUtils.isEmpty(moreActionString)){
            parseMoreActions(moreActionString);
        }
        // Every entry needs the string keys eventType and viewType plus an object under viewStyle.
        // A single bad entry throws before the matching loop runs, which leaves the back,
        // right-menu and complete events all null.
        if(!TextUtils.isEmpty(elistStr)){
            List<EventListBean> elist=new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(elistStr);
                for(int i=0;i<jsonArray.length();i++){
                    JSONObject object = (JSONObject) jsonArray.get(i);
                    EventListBean bean =  new EventListBean();
                    bean.setEventType(object.getString("eventType"));
                    bean.setViewType(object.getString("viewType"));
                    bean.setViewStyle(object.getJSONObject("viewStyle"));
                    elist.add(bean);
                }
                // Entries with any other eventType are kept in elist but not used anywhere.
                for(int i=0;i<elist.size();i++){
                    EventListBean e = elist.get(i);
                    if(e.getEventType().equals("e_back")){
                        backEvent=e;
                    }else if(e.getEventType().equals("e_rtMenu")){
                        rtMenuEvent=e;
                    }else if(e.getEventType().equals("e_complete")){
                        completeEvent=e;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the server for the current coin total. It does nothing unless ubTimePointParams was
        // supplied.
        loadUbiResult();
        startPlay();
        // A non-zero seekTime means playback resumes part way through. Hint mode 1 then offers to
        // start over from the beginning.
        if(seekTime!=0 && showHintMode==1){
            showRestartDialog();
        }
        // Registered as a lifecycle observer, so it receives this activity's lifecycle events for
        // the played URL.
        durationHelper = new StaticSubjectDurationHelper(mVideoUrl);
        getLifecycle().addObserver(durationHelper);
    }


    @Override
    public PlayController createController() {
        // playTime is passed in when the controller is created, so it has to be set before the
        // base class calls this method.
        PlayController controller=new PlayController(this, mVideoView, playTime);
        controller.setAdaptCutout(false);
        controller.setOnPlayCallBack(new PlayController.OnPlayCallBack() {
            @Override
            public void onTimeProgress(int duration, int position) {
                Logger.log("vp::onTimeProgress:duration:"+duration+",position:"+position);
                Logger.log("vp::onTimeProgress:position/100:"+position/1000);
                // Milliseconds become whole seconds by integer division. For example, 12,345 ms
                // gives second 12, and every callback within that second adds the same value.
                int pointDiv = position/1000;
                reachedPoints.add(pointDiv);//把新的时间点放进已播放的数组
                // Checked only when the current second equals a listed point exactly. A seek that
                // jumps over a point skips its check.
                if(ubTimePoints != null && ubTimePoints.contains(pointDiv)){
                    //刚好达到了一个时间节点，所以需要取出节点对应的时间列表的set，同时这个set也是已播放的列表的set，将它进行交集，把结果数组也跟需要的时间list进行set对比，
                    // 去除相同的，剩下的就是缺失的秒数，最终的结果得出，再对比结果的缺失秒数与容许秒数，判断是否足够来播放动画
                    HashSet<Integer> neededPoints = ubTimePointSets.get(pointDiv);
                    // The returned set holds the seconds of the segment that were actually played,
                    // so the difference from the segment size is the number missed. For point 20
                    // with segment {11..20}, if seconds 13, 14 and 15 were never reached, the set
                    // has 7 entries and lost is 3.
                    HashSet<Integer> stillNeed = intersectReached(neededPoints);
                    int lost = neededPoints.size() - stillNeed.size();
                    // With the default tolerance of 2, the example above (3 lost) earns nothing,
                    // while 2 or fewer missing seconds triggers the report.
                    if(lost <= ubiTolerance){
                        //增加U币的请求通信
                        addUbiCoins(pointDiv);
                    }
                }
            }
        });
        return controller;
    }

    /**
     * Each coin is a 100x100 px icon centred in the title view's layoutRoot and starts invisible.
     * It must run after titleView is created, which addControllerView ensures.
     */
    private void addUbiIcons(){
        for(int i=0;i<ubiIconCount;i++){
            ViewGroup containerView = titleView.findViewById(R.id.layoutRoot);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100,100);
            params.gravity=Gravity.CENTER;
            ImageView ubiIcon = new ImageView(mActivity);
            ubiIcon.setImageResource(R.mipmap.ubi_icon);
            ubiIcon.setVisibility(View.INVISIBLE);
            // Small integer ids 0..ubiIconCount-1 are what playUbiAnimations passes to
            // findViewById to find each icon again.
            ubiIcon.setId(i);
            ubiIcon.setLayoutParams(params);
            containerView.addView(ubiIcon,params);
        }

    }
    private void addUbiCoins(int pointDiv) {
        if(TextUtils.isEmpty(ubTimePointParams))
            return;
        try {
            // The parameters are parsed again on every reward. If any of the listed keys is
            // missing, or n or s is not an integer, an exception is thrown and caught below, and
            // nothing is reported.
            JSONObject object = new JSONObject(ubTimePointParams);
            String a = object.getString("a");
            String ut = object.getString("ut");
            String ac = object.getString("ac");
            String ad = object.getString("ad");
            String at = object.getString("at");
            String c = object.getString("c");
            int n = Integer.parseInt(object.getString("n"));
            String r = object.getString("r");
            int s = Integer.parseInt(object.getString("s"));
            String i = object.getString("i");
            // The point is appended as text and not added as a number. For example, r "abc" at
            // second 20 becomes "abc20", so each point is reported under its own value.
            r+=pointDiv;
            // The request runs on the IO scheduler and its callbacks come back on the main thread,
            // where the coin animation can touch views.
            UbiDataReporter.reportUbiData(a,ut,ac,at,c,r,s,i,n)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer() {
                        @Override
                        public void onSubscribe(@NotNull Disposable disposable) {

                        }

                        @Override
                        public void onError(@NotNull Throwable throwable) {
                            Logger.log("vp::增加U币失败："+throwable.getMessage());
                        }

                        @Override
                        public void onNext(@NotNull Object result) {
                            UbiApiResult ubiApiResult = (UbiApiResult) result;
                            Logger.log("vp::增加U币成功:"+ubiApiResult.getAd()+","+ubiApiResult.getResult()+","+ubiApiResult.getCount()+","+ubiApiResult.getInfo());
                            // Coins are animated only when the reply's result is the string "1".
                            // The count to add is parsed from the reply's count string.
                            if(ubiApiResult.getResult().equals("1")){
                                playUbiAnimations(Integer.parseInt(ubiApiResult.getCount()));
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Works on a copy, because retainAll on the stored set would shrink the segment kept in
     * ubTimePointSets and change the result of later checks.
     */
    private HashSet<Integer> intersectReached(HashSet<Integer> neededPoints) {
        HashSet<Integer> needed2 = new HashSet<>();
        needed2.addAll(neededPoints);
        needed2.retainAll(reachedPoints);
        return needed2;
    }

    /**
     * Needs only the "s" field from the reward parameters, sent together with a bearer token taken
     * from UserInfoUtils.
     */
    private void loadUbiResult(){
        if(TextUtils.isEmpty(ubTimePointParams))
            return;
        try {
            JSONObject object = new JSONObject(ubTimePointParams);
            String s = object.getString("s");
            NetworkManager.create(UserCreditApi.class)
                    .getUserCredit("Bearer "+UserInfoUtils.getAccessToken(),s)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull ResponseBody responseBody) {
                            try {
                                String res = responseBody.string();
                                DebugLogger.log("ubi response result::"+res);
                                JSONObject jsonObject = new JSONObject(res);
                                int result = jsonObject.getInt("result");
                                // If the response arrives before addControllerView has created
                                // titleView, or the title view has no tvUbiNum, the total is
                                // dropped.
                                if(titleView!=null){
                                    TextView tvUbi = titleView.findViewById(com.valrivel.module_video.R.id.tvUbiNum);
                                    if(tvUbi!=null){
                                        // This shows the right-side menu container, which the
                                        // style_img_text_ubi branch of addControllerView hides
                                        // until a total is known.
                                        titleView.findViewById(com.valrivel.module_video.R.id.viewEventMore).setVisibility(View.VISIBLE);
                                        tvUbi.setText(String.valueOf(result));
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addControllerView() {
        // The controller is attached and shown first. Each addControlComponent call below then
        // adds another overlay to it.
        mVideoView.setVideoController(mPlaycontroller);
        mPlaycontroller.show();
        titleView = new TitleViewParent(this);
        titleView.setTitle(mTitle);
        titleView.setShowTitleBar(true);
        // The title-bar back button follows the same rules as the system back key. The more button
        // opens the share dialog.
        titleView.setTitleListener(new TitleViewCallBack() {
            @Override
            public void backOperation() {
                handleBackPress();
            }
            @Override
            public void moreOperation() {
                openShareDialog();
            }
        });
        // Placed after titleView is built because the icons are added inside its layout.
        addUbiIcons();
        if(!showMore){
            titleView.setShowMore(false);
        }
        mPlaycontroller.addControlComponent(titleView);
        //添加准备播放模块
        mPlaycontroller.addPrepareView();
        //添加底部模块
        VodControlViewParent vodControlViewParent = new VodControlViewParent(this);
        mPlaycontroller.addControlComponent(vodControlViewParent);
        mPlaycontroller.addGestureView();
        //添加音频背景模块
        audioBackgroundView = mPlaycontroller.addAudioBackgroundView();
        setAudioModeUI(isAudioMode);
        // A complete event of style_delay_action replaces the default completion view with a
        // countdown. A complete event of any other style adds no completion view at all.
        if(completeEvent!=null){
            JSONObject viewStyle = completeEvent.getViewStyle();
            try {
                String style_type = viewStyle.getString("style_type");
                if(style_type.equals("style_delay_action")){
                    String actionType = viewStyle.getString("actionType");
                    String msg = viewStyle.getString("msg");
                    int delay = viewStyle.getInt("delay");
                    CompleteDelayView delayView = new CompleteDelayView(this, msg, delay, new CompleteDelayView.OnDelayTimeCallBack() {
                        @Override
                        public void onTimeEnd() {
                            // When the countdown ends, the screen closes and the internal
                            // listener, if one is registered, receives the configured actionType.
                            mActivity.finish();
                            OnInternalListener listener = VideoInternalHold.getOnInternalListener();
                            if(listener != null)
                                listener.onEnterNext(actionType);
                        }
                    });
                    mPlaycontroller.addControlComponent(delayView);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else
            mPlaycontroller.addCompleteView();//添加播放完成模块
        // The right-side menu is built only for viewType img_icon with style_img, or img_text with
        // style_img_text_ubi. Any other combination adds nothing.
        if(rtMenuEvent!=null){
            String viewType = rtMenuEvent.getViewType();
            if(viewType.equals("img_icon")){
                try {
                    JSONObject viewStyle = rtMenuEvent.getViewStyle();
                    String style_type = viewStyle.getString("style_type");
                    if(style_type.equals("style_img")){
                        JSONObject imgBtn = viewStyle.getJSONObject("img_btn");
                        String text = imgBtn.getString("text");
                        String actionType = imgBtn.getString("actionType");

                        View view = LayoutInflater.from(mActivity).inflate(com.valrivel.module_video.R.layout.view_beimo_rtmenu,null);
                        TextView tvText = view.findViewById(com.valrivel.module_video.R.id.tvText);
                        tvText.setText(text);
                        FrameLayout viewEventMore = titleView.findViewById(com.valrivel.module_video.R.id.viewEventMore);
                        viewEventMore.addView(view);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the action "enter_beimo" does anything. It closes the
                                // screen and passes the action on to the internal listener.
                                switch (actionType){
                                    case "enter_beimo":
                                        mActivity.finish();
                                        OnInternalListener listener = VideoInternalHold.getOnInternalListener();
                                        if(listener != null)
                                            listener.onEnterNext(actionType);
                                        break;
                                }
                            }
                        });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(viewType.equals("img_text")){
                try {
                    JSONObject viewStyle = rtMenuEvent.getViewStyle();
                    String style_type = viewStyle.getString("style_type");
                    if(style_type.equals("style_img_text_ubi")){
                        JSONObject imgBtn = viewStyle.getJSONObject("img_btn");
                        String img_icon = imgBtn.getString("img_icon");
                        View view = LayoutInflater.from(mActivity).inflate(com.valrivel.module_video.R.layout.video_view_ubi_rtmenu,null);
                        FrameLayout viewEventMore = titleView.findViewById(com.valrivel.module_video.R.id.viewEventMore);
                        viewEventMore.addView(view);
                        // The coin-total menu stays hidden until loadUbiResult receives a total
                        // and makes the container visible again.
                        titleView.findViewById(com.valrivel.module_video.R.id.viewEventMore).setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        //添加错误界面
        mPlaycontroller.addErrorView(mTitle);
        // Only completion is handled here. Every other state callback is left empty.
        mVideoView.setStateChangeListener(new StateChangeCallback() {
            @Override
            public void playPrepared() {

            }

            @Override
            public void playCompleted() {
                if (!addOnShown) {
                    // The add-on screen opens only when extra info is present and its addOn flag
                    // equals 1.
                    if (extraInfo != null && extraInfo.getAddOn() == 1) {
                        addOnShown = true;
                        new VideoRouterService().launchWithExtra(VideoParentActivity.this, extraInfo);
                    }
                }
            }

            @Override
            public void playerFullScreen() {

            }

            @Override
            public void playerNormal() {

            }
            @Override
            public void playError(String message) {
            }
        });

    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Override
    public void onMusicVolumeChanged() {

    }

    /**
     * optString returns an empty string for each missing key, so a sparse entry still becomes an
     * item.
     */
    private void parseMoreActions(String moreActionString) {
        if(TextUtils.isEmpty(moreActionString)){
            showMore=false;
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(moreActionString);
            // showMore is set from the array length before the items are read, so an array with
            // elements counts as having actions.
            if(jsonArray.length()>0){
                moreActions = new ArrayList<>();
                showMore = true;
            }else{
                showMore = false;
                return;
            }
            for(int i=0;i<jsonArray.length();i++){
                JSONObject moreAction = jsonArray.optJSONObject(i);
                MoreActionItem moreActionItem = new MoreActionItem();
                moreActionItem.setId(moreAction.optString("id"));
                moreActionItem.setTitle(moreAction.optString("title"));
                moreActionItem.setIcon(moreAction.optString("icon"));
                moreActionItem.setType(moreAction.optString("type"));
                moreActionItem.setUrl(moreAction.optString("url"));
                moreActionItem.setIcon_black(moreAction.optString("icon_black"));
                moreActions.add(moreActionItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Branches are checked in order. A back event on an unfinished video shows its dialog. A
     * finished video closes. An unfinished one with hint mode 1 asks first, and otherwise the
     * screen closes.
     */
    private void handleBackPress() {

        if(backEvent != null && !mPlaycontroller.isHasCompleted()){
            showEventDialog();
        }else if(mPlaycontroller.isCompletedState() || mPlaycontroller.getPosition() >= mPlaycontroller.getDuration() || mPlaycontroller.isHasCompleted()){
            finish();
        }else{
            if(backEvent !=null){
                showEventDialog();
            }else if(showHintMode==1){
                showExitDialog();
            }else {
                finish();
            }
        }
    }

    private void showEventDialog() {
        // For any viewType other than dialog_common, nothing happens, so the back press has no
        // effect while the video is unfinished.
        if(backEvent.getViewType().equals("dialog_common")){
            //贝魔按下退出按钮，先显示一个提示，同时会暂停视频
            showCommonDialog();
        }
    }

    private void showCommonDialog() {
        // Every key read here is required. If one is missing, the exception is caught and no
        // dialog appears.
        JSONObject viewStyle = backEvent.getViewStyle();
        try {
            String title = viewStyle.getString("title");
            String msg = viewStyle.getString("msg");

            JSONObject btnCancle = viewStyle.getJSONObject("btn_cancel");
            String cancle = btnCancle.getString("text");
            String cancleAction = btnCancle.getString("actionType");
            String cancleBg = btnCancle.getString("btnBg");

            JSONObject btnOk = viewStyle.getJSONObject("btn_ok");
            String ok = btnOk.getString("text");
            String okAction = btnOk.getString("actionType");
            String okBg = btnOk.getString("btnBg");

            String style_type = viewStyle.getString("style_type");
            // Two dialog styles share the same buttons: cancel closes the screen and confirm
            // resumes playback. The poem style also needs a background image and a top image.
            if(style_type.equals("style_dialog_common")){
                EventCommonDilaog eventCommonDilaog = new EventCommonDilaog(this, title, msg, ok, cancle, "", okBg, cancleBg, new EventCommonDilaog.EventCommonDilaogCallback() {
                    @Override
                    public void onCancel() {
                        finish();
                    }
                    @Override
                    public void onConfirm() {
                        ((com.valrivel.lib_video.ui.widget.VideoView) mVideoView).resume();
                    }
                });
                XPopup.Builder dialogBuilder = new XPopup.Builder(this);
                dialogBuilder.asCustom(eventCommonDilaog).show();
                // Playback is paused after the dialog is shown, so the video stays still behind it
                // until a button is chosen.
                mVideoView.pause();
            }else if(style_type.equals("style_dialog_poem")){
                String bgImg = viewStyle.getString("bgImg");
                String topImg = viewStyle.getString("topImg");
                EventCommonDilaogShici shici = new EventCommonDilaogShici(this, title, msg, ok, cancle, bgImg, okBg, cancleBg, topImg, new EventCommonDilaogShici.EventCommonDilaogShiciCallback() {
                    @Override
                    public void onCancel() {
                        finish();
                    }
                    @Override
                    public void onConfirm() {
                        ((com.valrivel.lib_video.ui.widget.VideoView) mVideoView).resume();
                    }
                });
                XPopup.Builder dialogBuilder = new XPopup.Builder(this);
                dialogBuilder.asCustom(shici).show();
                mVideoView.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void showRestartDialog() {
        // Leaving this dialog with exit resets seekTime to 0 and starts playback again from the
        // start. The other button keeps the resumed position.
        NoCompleteDilaog dilaog=new NoCompleteDilaog(this, 2, new NoCompleteDilaog.NoCompleteDilaogCallback() {
            @Override
            public void onExit() {
                seekTime=0;
                startPlay();
            }

            @Override
            public void onOk() {

            }
        });
        XPopup.Builder dialogBuilder = new XPopup.Builder(this);
        dialogBuilder.asCustom(dilaog).show();
    }
    //显示退出弹窗
    private void showExitDialog() {
        // This dialog pauses playback. Exit closes the screen and the other button resumes
        // playback.
        NoCompleteDilaog dilaog=new NoCompleteDilaog(this, 1, new NoCompleteDilaog.NoCompleteDilaogCallback() {
            @Override
            public void onExit() {
                finish();
            }

            @Override
            public void onOk() {
                ((com.valrivel.lib_video.ui.widget.VideoView) mVideoView).resume();
            }
        });
        XPopup.Builder dialogBuilder = new XPopup.Builder(this);
        dialogBuilder.asCustom(dilaog).show();
        mVideoView.pause();
    }

    private void openShareDialog(){
        // Acts only when there is exactly one more-action and its url is the share-dialog route.
        // With zero actions or several, the button does nothing.
        if(moreActions!=null && moreActions.size()==1){
            MoreActionItem moreActionItem = moreActions.get(0);
            if(moreActionItem.getUrl().equals("vcom://common/share/dialog")){
                JSONObject extra = moreActionItem.getExtra();
                MoreActionView moreActionView = (MoreActionView) ARouter.getInstance().build("/router_module_web/service_web").navigation();
                moreActionView.openShare(mActivity,
                        "",
                        "",
                        extra);
            }
        }
    }
    private void playUbiAnimations(int getCount) {
        // Shows the controller so that the title bar holding the coins and the counter is visible
        // during the animation.
        mPlaycontroller.show();
        // A background thread spaces the coins out: each one is posted to the UI thread and then
        // the thread sleeps 100 ms. With 3 icons the animations start at about 0, 100 and 200 ms.
        Thread thread = new Thread(){
            @Override
            public void run() {
                super.run();
                for(int i=0;i<ubiIconCount;i++){
                    ImageView ubiIcon = titleView.findViewById(i);
                    try {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The animation starts only while the icon's view tree observer is
                                // alive.
                                if(ubiIcon.getViewTreeObserver().isAlive())
                                    animateUbiCoin(ubiIcon, titleView.findViewById(R.id.viewEventMore),getCount);
                            }
                        });
                        sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        thread.start();
    }

    /**
     * Each coin fades in from transparent while sliding toward view2, then disappears again.
     * addedCount is applied only when the last coin's animation ends.
     */
    public void animateUbiCoin(View view1, View view2,int addedCount){
        view1.setVisibility(View.VISIBLE);
        SoundPlayer.playSound(com.valrivel.module_video.R.raw.gold);
        AnimationSet set= new AnimationSet(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view1.setVisibility(View.INVISIBLE);
                // Only the last coin's animation adds to the total, so the count rises once per
                // reward and not once per icon. tvUbiNum holds an integer (the layout's 0, or as
                // set by loadUbiResult); a title view without the U-coin menu has no count.
                TextView tvUbi = (TextView)titleView.findViewById(com.valrivel.module_video.R.id.tvUbiNum);
                if(view1.getId() == (ubiIconCount-1) && tvUbi != null){
                    int nowNum = Integer.parseInt(tvUbi.getText().toString().trim());
                    tvUbi.setText(String.valueOf(nowNum+addedCount));
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The offsets are the difference between the two views' getX and getY positions. For
        // example, an icon at x 500 and a target at x 900 slides 400 px to the right.
        TranslateAnimation translateAnimation = new TranslateAnimation(0,
                view2.getX()-view1.getX(),
                0,
                view2.getY()-view1.getY());
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        AlphaAnimation alphaAnimation = new AlphaAnimation(0,1);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);
        // The duration is set on the whole set, so the slide and the fade both last 300 ms.
        set.setDuration(300);
        view1.startAnimation(set);
    }

}
