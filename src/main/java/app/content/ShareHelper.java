/*
 * Shares content described by a ShareExtra either to outside platforms through
 * app.push3.ShareHelper or to class circles through WebApi. shareToPlatform sends type 5 to
 * shareToClassPicker. That method gets classes either from the teacher's class list, through a
 * selection dialog, or from the student's single class, and passes them to shareToClasses.
 * shareToClasses builds a BjqRequest, sends it on a new thread and reports the result on the main
 * thread through toasts and an optional ShareCallback.
 */
package app.content;

import android.app.Activity;
import android.text.TextUtils;

import com.solrino.module_web.share.widget.ShareClassDilaog;
import com.valrivel.lib_base.bean.BjqRequest;
import com.valrivel.lib_base.bean.ShareBjqReqResult;
import com.valrivel.lib_base.bean.ShareClassInfo;
import com.valrivel.lib_base.bean.ShareExtra;
import com.valrivel.lib_base.bean.StudentDetailInfo;
import com.valrivel.lib_base.bean.TeacherDetailInfo;
import com.valrivel.lib_base.config.AppConfig;
import com.blankj.utilcode.util.ToastUtils;

import app.api.WebApi;
import app.common.UserInfoUtils;
import app.log.Logger;
import app.push3.ShareKit;

import java.util.ArrayList;
import java.util.List;

public class ShareHelper {

    /**
     * 判断是否为老师端
     */
    public static boolean isTeacherApp(){
        // Picks between the teacher dialog and the student single-class path in
        // shareToClassPicker.
        return  AppConfig.getInstance().getConfig().isTeacherApp();
    }
    /**
     * 直接分享
     * @param shareClassList 班级列表
     */
    public static void shareToClasses(List<ShareClassInfo> shareClassList, ShareExtra extra, boolean shortToast, final ShareCallback callback) {
        final BjqRequest bjqRequest = new BjqRequest();
        bjqRequest.setClassList(shareClassList);
        // A share source of -1 is resolved here: with no resource id, the description is sent with
        // source 5; with a resource id, a fixed text is sent with source 4.
        if(extra.getShareSource() == -1){
            bjqRequest.setContent(TextUtils.isEmpty(extra.getResId())?extra.getDesc():"App分享的班级圈");
            bjqRequest.setShareSource(TextUtils.isEmpty(extra.getResId())?5:4);
        }else{
            // An explicit source is kept as it is; source 4 gets the fixed text and any other
            // source gets the description.
            bjqRequest.setContent(extra.getShareSource()  != 4 ?extra.getDesc():"App分享的班级圈");
            bjqRequest.setShareSource(extra.getShareSource());
        }

        // The page URL is always set; when it is empty, the resource id and file name are attached
        // as an OtherFile instead.
        bjqRequest.setResourceMobileUrl(extra.getPageUrl());
        if (TextUtils.isEmpty(extra.getPageUrl())) {
            BjqRequest.OtherFile otherFile = new BjqRequest.OtherFile();
            otherFile.setFileCode(extra.getResId());
            otherFile.setFileExt(extra.getFilename());
            bjqRequest.setOtherFile(otherFile);
        }
        bjqRequest.setResourcePosterUrl(extra.getIconUrl());
        bjqRequest.setResourceName(extra.getSharetitle());

        // The request runs on a new thread and is observed on the main thread, so the toasts and
        // callbacks below run on the UI thread.
        WebApi.getInstance().shareToBjq(bjqRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                new io.reactivex.Observer<ShareBjqReqResult>() {

                    @Override
                    public void onError(Throwable e) {
                        // Toasts show only when shortToast is true, and the callback may be null,
                        // so both are guarded on every path.
                        if(shortToast)
                            ToastUtils.showShort( "分享出错：" + e.getMessage());
                        if(callback != null)
                            callback.onShareFailure();
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {}

                    @Override
                    public void onNext(ShareBjqReqResult result) {
                        int code = result.getCode();
                        Logger.log("分享:::"+code + result.getMessage()
                                +result.getData());
                        // Only code 0 counts as success. Any other code is logged and reported
                        // as a failure.
                        if (code == 0) {
                            if(shortToast)
                                ToastUtils.showShort("分享成功");
                            if(callback != null)
                                callback.onShareSuccess();
                        } else {
                            if(shortToast)
                                ToastUtils.showShort("分享出错：" + result.getMessage());
                            if(callback != null)
                                callback.onShareFailure();
                        }
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * shareToClasses calls onShareSuccess only for result code 0 and calls onShareFailure for any
     * other code or for a request error.
     */
    public interface ShareCallback {
        void onShareSuccess();

        void onShareFailure();
    }

    public static void shareToPlatform(Activity activity, ShareExtra shareExtra, int type) {
        // Type 5 skips the platform SDK and opens the class picker with toasts on and no callback.
        if(type == 5){
            shareToClassPicker(activity,shareExtra, true,null);
            return;
        }
        ShareKit.ShareParams shareParams = new ShareKit.ShareParams(activity);
        //H5资源填写此设置分享
        shareParams.setUrl(shareExtra.getPageUrl());
        // The ShareExtra's own type becomes the share type, while the type argument chooses the
        // platform in shareByType.
        shareParams.setShareType(String.valueOf(shareExtra.getType()));
        shareParams.setShareTitle(shareExtra.getSharetitle());//这里分享出去的标题
        shareParams.setShareDescription(shareExtra.getDesc());//这里分享出去的内容
        shareParams.setThumbUrl(shareExtra.getIconUrl());
        // Each outcome only shows a toast; nothing is reported back to the caller.
        app.push3.ShareHelper.shareByType(activity, String.valueOf(type), shareParams,
                new ShareKit.StringShareListener() {
                    @Override
                    public void onError(String shareType, Throwable t) {
                        ToastUtils.showShort(t.getMessage());
                    }

                    @Override
                    public void onCancel(String shareType) {
                        ToastUtils.showShort("分享取消");
                    }

                    @Override
                    public void onComplete(String shareType) {
                        ToastUtils.showShort("分享成功");
                    }
                });
    }

    /**
     * 选择班级
     */
    public static void shareToClassPicker(Activity mContext, ShareExtra shareExtra, boolean shortToast, ShareCallback callback) {
        if (isTeacherApp()) {
            List<TeacherDetailInfo.Data.ClassInfo> classlist = UserInfoUtils.getClassList2();
            // A null or empty class list stops here with a toast before any dialog is shown.
            if(classlist==null || classlist.size()<=0){
                ToastUtils.showShort("暂无班级信息");
                return;
            }
            // Grade, class id and class name are copied into ShareClassInfo objects for the dialog
            // to list.
            List<ShareClassInfo> shareClassInfos =new ArrayList<>();
            for (int i = 0; i < classlist.size(); i++) {
                TeacherDetailInfo.Data.ClassInfo teacher_classlist = classlist.get(i);
                ShareClassInfo shareClassInfo = new ShareClassInfo();
                shareClassInfo.setGradeName(teacher_classlist.getGradeName());
                shareClassInfo.setClassId(teacher_classlist.getClassId());
                shareClassInfo.setClassName(teacher_classlist.getClassName());
                shareClassInfos.add(shareClassInfo);
            }

            final ShareClassDilaog dialog = new ShareClassDilaog(mContext, shareClassInfos);
            dialog.setOnButtonClick(new ShareClassDilaog.ClassDialogListener() {
                @Override
                public void onConfirm(List<ShareClassInfo> classlist) {
                    // Only entries the dialog marks as checked are shared.
                    List<ShareClassInfo> resultClassList = new ArrayList<>();
                    for (int i = 0; i < classlist.size(); i++) {
                        ShareClassInfo teacher_classlist = classlist.get(i);
                        if (teacher_classlist.isChecked()) {
                            resultClassList.add(teacher_classlist);
                        }
                    }
                    // If nothing is checked, a toast asks for a selection and the dialog stays
                    // open.
                    if (resultClassList.size() == 0) {
                        ToastUtils.showShort("请选择班级");
                        return;
                    }
                    // shareToClasses only starts the asynchronous request, so the dialog closes
                    // before the result arrives.
                    shareToClasses(resultClassList,shareExtra, shortToast, callback);
                    dialog.dismiss();
                }

                @Override
                public void onCancle() {

                }
            });
            // The dialog is set not to close on a back press, so it closes only through its own
            // buttons.
            new com.lxj.xpopup.XPopup.Builder(mContext)
                    .dismissOnBackPressed(Boolean.FALSE)
                    .dismissOnBackPressed(Boolean.FALSE)
                    .asCustom(dialog)
                    .show();
        }else{
            // The student path skips the dialog and shares straight to the student's one class, if
            // it has a class id.
            StudentDetailInfo studentDetailInfo = UserInfoUtils.getStudentDetail();
            if(TextUtils.isEmpty(studentDetailInfo.getClassId())){
                ToastUtils.showShort("暂无班级信息");
                return;
            }
            ShareClassInfo shareClassInfo = new ShareClassInfo();
            shareClassInfo.setGradeName(studentDetailInfo.getGradeName());
            shareClassInfo.setClassId(studentDetailInfo.getClassId());
            shareClassInfo.setClassName(studentDetailInfo.getClassName());
            List<ShareClassInfo> shareClassInfoList = new ArrayList<>();
            shareClassInfoList.add(shareClassInfo);
            shareToClasses(shareClassInfoList,shareExtra, shortToast, callback);
        }
    }
}
