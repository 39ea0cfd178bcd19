/*
 * Account tab fragment that builds either a teacher or a parent layout, based on
 * UserSession.isTeacher() in initView. It fills that layout from UserSession's user and routes
 * taps to other screens through ARouter. UserPresenter handles refresh, avatar upload, role
 * switching and logout, and reports back through the ActionView callbacks here. The fragment
 * registers with EventBus in initPresenter and unregisters in onDestroy. Incoming events 3005,
 * 3016 and 3008 trigger a user refresh, and the fragment posts events 3115, 3004 and 30041. Views
 * that belong only to the other role are never looked up and stay null.
 */
package com.jaldezo.model_mine.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.base.BaseFragment;
import com.jaldezo.library_base.bean.ClassBean;
import com.jaldezo.library_base.bean.EventBean;
import com.jaldezo.library_base.bean.PortBean;
import com.jaldezo.library_base.bean.StuBean;
import com.jaldezo.library_base.bean.VersionBean;
import com.jaldezo.library_base.widget.HorizontalRecyclerView;
import com.jaldezo.model_mine.R;
import com.jaldezo.model_mine.adapter.MineStuAdapter;
import com.jaldezo.model_mine.adapter.TeacherIdentityAdapter;
import com.jaldezo.model_mine.widget.CustomAttachPopup;
import com.jaldezo.model_mine.widget.SignOutDialog;

import app.util.AppUpdater;
import app.util.CommonUtils;
import app.util.GlideImageEngine;
import app.util.OssUploader;
import app.util.UserSession;
import app.network.api.ApiService;
import app.classroom.presenter.UserPresenter;
import app.mine.view.ActionView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/mine/minefragment")
public class MineFragment extends BaseFragment<UserPresenter> implements ActionView,
        View.OnClickListener, BaseQuickAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    public TextView typeTagTv;
    public CircleImageView headIv;
    public TextView parentNameTv;
    public TextView parentPhoneTv;
    public MineStuAdapter stuAdapter;
    public TextView teacherNameTv;
    public TextView teacherPhoneTv;
    public CircleImageView teacherHeadIv;
    public TeacherIdentityAdapter teacherIdentityAdapter;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Starts true and is set false once a teacher refresh finds a class whose type is above 3;
     * while it is true, a teacher refresh ends in presenter.logout().
     */
    public boolean needRefresh = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initPresenter() {
        // The presenter is built with the hosting activity as its context.
        presenter = new UserPresenter(this.activity, this, ApiService.class);
        // Registration lets onEvent receive the refresh events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        typeTagTv = rootView.findViewById(R.id.type_tag);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) typeTagTv.getLayoutParams();
        // Pushes the role tag below the status bar; for example, a 16 px margin with a 24 px bar
        // becomes 32 + 8 = 40 px.
        lp.topMargin += BarUtils.getStatusBarHeight();
        typeTagTv.setLayoutParams(lp);
        View teacherLayout = rootView.findViewById(R.id.teacher_layout);
        View parentLayout = rootView.findViewById(R.id.parent_layout);

        parentNameTv = rootView.findViewById(R.id.par_name);
        parentPhoneTv = rootView.findViewById(R.id.par_phone);

        teacherNameTv = rootView.findViewById(R.id.teacher_name);
        teacherPhoneTv = rootView.findViewById(R.id.teacher_phone);

        swipeRefresh = rootView.findViewById(R.id.swipe);
        // A swipe calls onRefresh, and the spinner is stopped in onUserInfoRefreshed.
        swipeRefresh.setOnRefreshListener(this);

        // Both roles' buttons get listeners; onClick treats each parent id and its tea_
        // counterpart in the same branch.
        rootView.findViewById(R.id.sign_out_tv).setOnClickListener(this);
        rootView.findViewById(R.id.security_tv).setOnClickListener(this);
        rootView.findViewById(R.id.feedback_tv).setOnClickListener(this);
        rootView.findViewById(R.id.about_us_tv).setOnClickListener(this);
        rootView.findViewById(R.id.tea_sign_out_tv).setOnClickListener(this);
        rootView.findViewById(R.id.tea_security_tv).setOnClickListener(this);
        rootView.findViewById(R.id.tea_feedback_tv).setOnClickListener(this);
        rootView.findViewById(R.id.tea_about_us_tv).setOnClickListener(this);
        rootView.findViewById(R.id.device_tv).setOnClickListener(this);


        // The role is read once here; which layout is visible and which views get looked up follow
        // from it.
        if (UserSession.isTeacher()) {
            teacherLayout.setVisibility(View.VISIBLE);
            parentLayout.setVisibility(View.GONE);
            teacherHeadIv = rootView.findViewById(R.id.teacher_head_iv);
            teacherHeadIv.setOnClickListener(this);

            rootView.findViewById(R.id.tea_file_tv).setOnClickListener(this);
            rootView.findViewById(R.id.my_notice).setOnClickListener(this);
            rootView.findViewById(R.id.my_home_work).setOnClickListener(this);
            RecyclerView identityRv = rootView.findViewById(R.id.identity_rv);
            // Teacher identities are laid out in two columns.
            identityRv.setLayoutManager(new GridLayoutManager(this.activity, 2));
            teacherIdentityAdapter = new TeacherIdentityAdapter(new ArrayList<>());
            identityRv.setAdapter(teacherIdentityAdapter);


            VersionBean versionInfo = AppUpdater.versionInfo;
            // The update dot and version text appear only when update info is stored and its new
            // version compares greater than AppUtils.getAppVersionName(). The parent branch does the same with its own
            // views.
            if (versionInfo != null && CommonUtils.compareVersion(versionInfo.getNew_version(), AppUtils.getAppVersionName()) > 0) {
                TextView version = rootView.findViewById(R.id.tea_version_tv);
                rootView.findViewById(R.id.tea_dot_view).setVisibility(View.VISIBLE);
                version.setVisibility(View.VISIBLE);
                version.setText(String.format("V %s", AppUpdater.versionInfo.getNew_version()));
            }

        } else {
            teacherLayout.setVisibility(View.GONE);
            parentLayout.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.file_tv).setOnClickListener(this);
            rootView.findViewById(R.id.home_num_tv).setOnClickListener(this);
            rootView.findViewById(R.id.add_stu).setOnClickListener(this);
            // Students scroll horizontally, and taps reach onItemClick through the MineStuAdapter
            // branch.
            HorizontalRecyclerView stuRv = rootView.findViewById(R.id.stu_rv);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            stuRv.setLayoutManager(linearLayoutManager);

            headIv = rootView.findViewById(R.id.head_iv);
            headIv.setOnClickListener(this);

            stuAdapter = new MineStuAdapter(new ArrayList<>());
            stuAdapter.setOnItemClickListener(this);
            stuRv.setAdapter(stuAdapter);

            VersionBean versionInfo = AppUpdater.versionInfo;
            if (versionInfo != null && CommonUtils.compareVersion(versionInfo.getNew_version(), AppUtils.getAppVersionName()) > 0) {
                TextView version = rootView.findViewById(R.id.version_tv);
                rootView.findViewById(R.id.dot_view).setVisibility(View.VISIBLE);
                version.setVisibility(View.VISIBLE);
                version.setText(String.format("V %s", AppUpdater.versionInfo.getNew_version()));
            }
        }
        // Fills the chosen layout from the stored user right after the views are set up.
        refreshUserInfo();
    }

    public final void refreshUserInfo() {
        //增加学生特殊权限
        rootView.findViewById(R.id.add_stu).setVisibility(UserSession.getUser().isAddStu() ? View.VISIBLE : View.GONE);
        // With a port list, the tag shows the name of the port whose id equals the user's id; for
        // ids [5, 7] and user id 7, the second port's name is used. The last match wins, and the
        // tag is empty if none match.
        if (UserSession.getUser().getPort_list() != null) {
            String name = "";
            for (PortBean bean : UserSession.getUser().getPort_list()) {
                if (bean.getId() == UserSession.getUser().getId()) {
                    name = bean.getPortName();
                }
            }
            typeTagTv.setText(name);
            // The tag is clickable only when there is a port list, and a tap opens the role popup.
            typeTagTv.setOnClickListener(this);
            typeTagTv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the tag's space in the layout, unlike GONE.
            typeTagTv.setVisibility(View.INVISIBLE);
        }
        // getContext() is null once the fragment is detached, and Glide needs a context, so the
        // user fields are filled only while attached.
        if (getContext() != null) {
            if (UserSession.isTeacher()) {
                teacherNameTv.setText(UserSession.getUser().getName());
                teacherPhoneTv.setText(UserSession.getUser().getMobile());
                // The avatar comes from getAvatarBase64(), with default_head shown until it loads
                // or if it fails.
                Glide.with(getContext()).load(UserSession.getUser().getAvatarBase64()).placeholder(R.mipmap.default_head).into(teacherHeadIv);
                teacherIdentityAdapter.setNewData(UserSession.getUser().getTeacher2class());
            } else {
                parentNameTv.setText(UserSession.getUser().getName());
                parentPhoneTv.setText(UserSession.getUser().getMobile());
                Glide.with(getContext()).load(UserSession.getUser().getAvatarBase64()).placeholder(R.mipmap.default_head).into(headIv);
                stuAdapter.setNewData(UserSession.getUser().getStuBeans());
                // A full redraw is requested after the list is replaced.
                stuAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onUserInfoRefreshed() {
        // The stored user has just been refreshed, so the views are redrawn before the checks
        // below.
        refreshUserInfo();
        if (UserSession.isTeacher()) {
            // Both branches scan teacher2class for a class type above 3, and a match clears
            // needRefresh. Types [1, 4] clear it; types [1, 2] leave it true, which leads to
            // logout.
            if (UserSession.getUser().getTeacher2class().size() >= 2) {
                for (ClassBean bean : UserSession.getUser().getTeacher2class()) {
                    if (bean.getType() > 3) {
                        needRefresh = false;
                        break;
                    }
                }
            } else {
                for (ClassBean bean : UserSession.getUser().getTeacher2class()) {
                    if (bean.getType() > 3) {
                        needRefresh = false;
                        break;
                    }
                }
            }
            if (needRefresh) {
                presenter.logout();
            }
        }
        // For parents, the first student in the list (if any is left) is broadcast as event 30041.
        if (!UserSession.isTeacher() && !stuAdapter.getData().isEmpty()) {
            StuBean bean = stuAdapter.getData().get(0);
            EventBean eventBean = new EventBean(30041);
            eventBean.msg = bean;
            EventBus.getDefault().post(eventBean);
        }
        // The swipe spinner stops for both roles, including when logout was requested.
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Uploads a picked picture to the portrait folder, tagged with the user's id and the image
     * size. When the uploader reports the URL, uploadImage passes it to presenter.uploadAvatar.
     * The method returns the uploader's URL LiveData.
     */
    public final MutableLiveData<String> uploadPicture(String path, LocalMedia media) {
        OssUploader uploader = new OssUploader(url -> uploadImage(url));
        uploader.setPortraitFolder();
        uploader.setFilePath(path);
        uploader.setUniqueId(UserSession.getUser().getId());
        uploader.setWidth(media.getWidth());
        uploader.setHeight(media.getHeight());
        // The fragment is passed as the second argument, next to the context.
        uploader.requestPicUpload(getContext(), this, true);
        return uploader.getUrlLiveData();
    }

    private void uploadImage(String url) {
        presenter.uploadAvatar(url);
    }

    /**
     * Casts the hosting activity to BaseActivity, as showLoading does.
     */
    @Override
    public void dismissDialog() {
        ((BaseActivity) this.activity).dismissLoading();
    }

    @Override
    public void showToast(String url) {
        //头像上传后显示新头像
        Glide.with(getContext()).load(url).into(headIv);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_stu) {
            //添加绑定学生
            ARouter.getInstance().build("/main/binding").navigation();
        } else if (v.getId() == R.id.home_num_tv) {
            ARouter.getInstance().build("/mine/home_name").navigation();
        } else if (v.getId() == R.id.security_tv || v.getId() == R.id.tea_security_tv) {
            //账号安全
            ARouter.getInstance().build("/mine/account_security").navigation();
        } else if (v.getId() == R.id.head_iv) {
            // The picker returns right after one image is chosen and compresses it, so onResult
            // reads only the first entry's compressed path.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .isCompress(true)
                    .selectionMode(PictureConfig.SINGLE)
                    .isSingleDirectReturn(true)
                    .imageEngine(GlideImageEngine.getInstance())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // 选择成功
                            String path = result.get(0).getCompressPath();
                            uploadPicture(path, result.get(0));
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        } else if (v.getId() == R.id.teacher_head_iv) {
            //编辑用户信息
            ARouter.getInstance().build("/mine/add_name").withString("title", getString(R.string.edit)).withBoolean("isAdd", false).withSerializable("UserData", UserSession.getUser()).navigation();
        } else if (v.getId() == R.id.sign_out_tv || v.getId() == R.id.tea_sign_out_tv) {
            //退出登录
            XPopup.Builder builder = new XPopup.Builder(activity);
            // Confirming the dialog calls loadUserInfo, which asks the presenter to log out;
            // onSignedOut then clears the session.
            BasePopupView view = new SignOutDialog(activity, () -> {
                // 执行退出登录操作
                loadUserInfo();
            });
            builder.asCustom(view);
            view.show();
        } else if (v.getId() == R.id.feedback_tv || v.getId() == R.id.tea_feedback_tv) {
            //留言反馈
            ARouter.getInstance().build("/mine/feedback").navigation();
        } else if (v.getId() == R.id.about_us_tv || v.getId() == R.id.tea_about_us_tv) {
            //关于我们
            ARouter.getInstance().build("/mine/about_us").navigation();
        } else if (v.getId() == R.id.type_tag) {
            // The role popup is anchored to the tag and uses this fragment as its item listener.
            // onItemClick handles the popup's TypeAdapter clicks.
            XPopup.Builder builder = new XPopup.Builder(getContext());
            // Each tap builds a new popup that is destroyed on dismiss. It is shifted 20 px right
            // and 20 px up from the tag, with no dimmed background.
            builder.isDestroyOnDismiss(true);
            builder.offsetX(20);
            builder.offsetY(-20);
            builder.hasShadowBg(false);
            builder.atView(v);
            BasePopupView view = new CustomAttachPopup(this.activity, this);
            builder.asCustom(view);
            view.show();
        } else if (v.getId() == R.id.my_notice) {
            // The notice and homework entries open the same route, told apart only by TYPE_KEY 200
            // or 201.
            ARouter.getInstance().build("/mine/teach_notice").withInt("TYPE_KEY", 200).navigation();
        } else if (v.getId() == R.id.my_home_work) {
            ARouter.getInstance().build("/mine/teach_notice").withInt("TYPE_KEY", 201).navigation();
        } else if (v.getId() == R.id.tea_file_tv || v.getId() == R.id.file_tv) {
            ARouter.getInstance().build("/mine/my_file").navigation();
        } else if (v.getId() == R.id.device_tv) {
            ARouter.getInstance().build("/mine/device_list").navigation();
        }
    }

    /**
     * Despite its name, this only calls presenter.logout().
     */
    private void loadUserInfo() {
        presenter.logout();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean eventBean) {
        // Codes 3005 and 3016 refresh only when a presenter exists, while 3008 refreshes without
        // that check; each refresh also posts event 3115.
        switch (eventBean.what) {
            case 3005:
            case 3016:
                if (presenter != null) {
                    presenter.refreshUser();
                    EventBus.getDefault().post(new EventBean(3115));
                }
                break;

            case 3008:
                presenter.refreshUser();
                EventBus.getDefault().post(new EventBean(3115));
                break;

        }
    }

    @Override
    public void onLoadMore() {
        // Clears the whole activity stack and opens the binding screen with canBack false, so the
        // user cannot return.
        ActivityUtils.finishAllActivities(true);
        ARouter.getInstance().build("/main/binding").withBoolean("canBack", false).navigation();
    }

    @Override
    public void onRefresh() {
        presenter.refreshUser();
    }

    @Override
    public void onSubmit() {
        // The presenter's onSubmit callback is shown as a role-change failure message.
        ToastUtils.showShort(getString(R.string.change_role_fail));
    }

    @Override
    public void onSwitchIdentitySuccess() {
       // After a successful role switch, the main screen is opened so it can be rebuilt for the
       // new role.
       ARouter.getInstance().build("/main/main").navigation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // stuAdapter exists only in the parent layout; students are re-read on each resume so
        // changes made on other screens show up.
        if (stuAdapter != null) {
            stuAdapter.setNewData(UserSession.getUser().getStuBeans());
        }
    }

    @Override
    public void onSignedOut() {
        // Clears push tags with sequence 0, then the stored user, then every activity, and finally
        // opens login, so nothing from the old session is left on the stack.
        JPushInterface.cleanTags(this.activity, 0);
        UserSession.clearUserData();
        ActivityUtils.finishAllActivities(true);
       ARouter.getInstance().build("/main/login").navigation();
    }

    @Override
    public void showLoading(String msg) {
        ((BaseActivity) this.activity).showLoading2(msg);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // One listener serves two adapters, told apart by type. A role picked in the popup reloads
        // the user with that port's id and roletag, and a tapped student is broadcast as event
        // 3004.
        if (adapter instanceof CustomAttachPopup.TypeAdapter) {
            PortBean bean = (PortBean) adapter.getData().get(position);
            presenter.loadUserInfo(bean.getId(), bean.getRoletag());
        } else if (adapter instanceof MineStuAdapter) {
            StuBean bean = (StuBean) adapter.getData().get(position);
            EventBean msg = new EventBean(3004);
            msg.msg = bean;
            EventBus.getDefault().post(msg);
        }
    }
}
