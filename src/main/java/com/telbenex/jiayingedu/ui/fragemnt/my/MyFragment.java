/*
 * Shows the user's profile page: the stored phone number, avatar and referral code, plus buttons
 * that open the order, grade, profile-edit, message, settings and points screens. Name and avatar
 * are re-read from PreferencesInit on every onResume, so changes saved elsewhere show on return.
 * onActivityResult runs a two-step avatar flow. A camera or album result starts a crop (with size
 * arguments of 500) whose output is photoPath, and the crop result uploads that file through
 * updateAvatar. updateAvatar then shows the returned photo and stores its address.
 */
package com.telbenex.jiayingedu.ui.fragemnt.my;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.format.DateFormat;
import android.view.View;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.telbenex.jiayingedu.Interface.ICallBack;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.api.CommonApi;
import com.telbenex.jiayingedu.bean.AvatarPathBean;
import com.telbenex.jiayingedu.bean.BaseResultBean;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.ui.activity.my.MessageActivity;
import com.telbenex.jiayingedu.ui.activity.my.MyGradesActivity;
import com.telbenex.jiayingedu.ui.activity.my.MyIntegralActivity;
import com.telbenex.jiayingedu.ui.activity.my.MyOrderActivity;
import com.telbenex.jiayingedu.ui.activity.my.SettingsActivity;
import com.telbenex.jiayingedu.ui.activity.my.UserEditActivity;
import com.telbenex.jiayingedu.ui.base.BaseFragment;
import com.telbenex.jiayingedu.utils.Camera;
import com.telbenex.jiayingedu.utils.FileUtils;
import com.telbenex.jiayingedu.utils.FreeImageLoader;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.PreferencesInit;
import com.telbenex.jiayingedu.utils.ToastUtil;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomImageView;
import com.telbenex.jiayingedu.widget.CustomTextView;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class MyFragment extends BaseFragment {


    @BindView(R.id.btn_order)
    CustomButton btn_order;
    @BindView(R.id.btn_grade)
    CustomButton btn_grade;
    @BindView(R.id.iv_edit)
    CustomImageView iv_edit;
    @BindView(R.id.btn_setting)
    CustomButton btn_setting;
    @BindView(R.id.btn_message_setting)
    CustomButton btn_message_setting;
    @BindView(R.id.tv_name)
    CustomTextView tv_name;
    @BindView(R.id.iv_avatar)
    CustomImageView iv_avatar;
    @BindView(R.id.btn_integral)
    CustomButton btn_integral;
    @BindView(R.id.tv_invitation_code)
    CustomTextView tv_invitation_code;


    /**
     * Request codes 1 and 2 are the camera and album results; 3 and 4 are the crops they start,
     * passed to Camera below.
     */
    private final static int RESULT_CODE_CAMERA = 1;
    private final static int RESULT_CODE_ALBUM = 2;
    private final static int RESULT_CODE_CAMERARESULT = 3;
    private final static int RESULT_CODE_PHOTOALBUM = 4;

    /**
     * Created in init; imageName uses it to choose the folder for new photo files.
     */
    private FileUtils fileUtils;

    /**
     * Path of the image being cropped and uploaded. The camera branch builds a File from it, so it
     * must already be set when a camera result arrives; the album branch replaces it with a fresh
     * name before cropping.
     */
    private String photoPath;


    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void onCreate() {

    }

    @Override
    protected void init() {

        fileUtils = new FileUtils();
    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    protected void initData() {
         // The referral code is read only once, here, unlike the name and avatar, which onResume
         // reloads each time.
         tv_invitation_code.setText("推荐码:"+ PreferencesInit.getInstance(mContext).getReferralCode());
    }

    @Override
    protected void initListener() {

        btn_order.setOnClickListener(new View.OnClickListener() {//我的订单
            @Override
            public void onClick(View v) {
                // mIntent is a shared field reused by every button; each click overwrites it just
                // before starting its activity.
                mIntent = new Intent(mContext, MyOrderActivity.class);
                startActivity(mIntent);
            }
        });
        btn_grade.setOnClickListener(new View.OnClickListener() {//我的成绩
            @Override
            public void onClick(View v) {
                mIntent = new Intent(mContext, MyGradesActivity.class);
                startActivity(mIntent);
            }
        });
        iv_edit.setOnClickListener(new View.OnClickListener() {//编辑个人信息
            @Override
            public void onClick(View v) {
                mIntent = new Intent(mContext, UserEditActivity.class);
                startActivity(mIntent);
            }
        });
        btn_message_setting.setOnClickListener(new View.OnClickListener() {//消息设置
            @Override
            public void onClick(View v) {
                mIntent = new Intent(mContext, MessageActivity.class);
                startActivity(mIntent);
            }
        });
        btn_setting.setOnClickListener(new View.OnClickListener() {//设置
            @Override
            public void onClick(View v) {
                mIntent = new Intent(mContext, SettingsActivity.class);
                startActivity(mIntent);
            }
        });
        btn_integral.setOnClickListener(new View.OnClickListener() {//我的积分
            @Override
            public void onClick(View v) {
                mIntent = new Intent(mContext, MyIntegralActivity.class);
                startActivity(mIntent);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // The name view shows the stored phone number, not a display name.
        tv_name.setText(PreferencesInit.getInstance(mContext).getPhone());

        String avatar = PreferencesInit.getInstance(mContext).getAvatar();
        // ic_user_default is passed as the placeholder image for the circular avatar.
        FreeImageLoader.getInstance().displayCircle(mContext, iv_avatar, avatar, R.drawable.ic_user_default);

    }

    @Override
    public void refresh() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK, such as a cancelled camera, album or crop, are ignored and
        // leave photoPath unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RESULT_CODE_CAMERA) {
                File file = new File(photoPath);
                Camera.cropImageUri(mContext, this, Uri.fromFile(file), 500, 500, RESULT_CODE_CAMERARESULT);
            } else if (requestCode == RESULT_CODE_ALBUM) {
                // data.getData() is the picked image; the crop writes to a new timestamped file,
                // which the later crop result uploads.
                Uri uri = data.getData();
                photoPath = imageName();
                Camera.startPhotoZoom(mContext, this, uri, "file:///" + photoPath, 500, RESULT_CODE_PHOTOALBUM);
            } else if (requestCode == RESULT_CODE_CAMERARESULT) {
                // Both crop results upload the same photoPath file.
                updateAvatar(photoPath);
            } else if (requestCode == RESULT_CODE_PHOTOALBUM) {
                updateAvatar(photoPath);
            }

        }


    }

    /**
     * Uploads the file under the form name "photo" while showing a progress message. On success,
     * the returned photo address is displayed and saved, so onResume keeps showing it; a null
     * parse result changes nothing. Exceptions thrown while starting the upload are only printed.
     */
    private void updateAvatar(String path) {
        try {
            CommonApi.updateAvatar(mContext, "photo", new File(path), new ICallBack<String>() {
                @Override
                public void onSuccess(String returncHeader, String bodyKey, String json) {
                    BaseResultBean<AvatarPathBean> result = JsonUtility.fromJson(json,
                            new TypeToken<BaseResultBean<AvatarPathBean>>() {
                            });
                    if (result != null) {

                        AvatarPathBean bean = result.getBody();
                        FreeImageLoader.getInstance().displayCircle(mContext, iv_avatar, bean.getPhoto(), R.drawable.ic_user_default);

                        PreferencesInit.getInstance(mContext).setAvatar(bean.getPhoto());
                    }
                }

                @Override
                public void onFailure(String returncHeader, String returncDesc, String bodyKey) {
                    ToastUtil.show(mContext, "上传失败");
                }
            }, true, "正在上传");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private String imageName() {
        // Names the file by the current time to the second inside the "jiayingjiaoyu" folder from
        // FileUtils; hh is a 12-hour field, and calls within the same second share a path.
        return fileUtils.getPath("jiayingjiaoyu") + "/" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
    }

    @Override
    protected void messageHandler(MessageEvent event) {

    }
}
