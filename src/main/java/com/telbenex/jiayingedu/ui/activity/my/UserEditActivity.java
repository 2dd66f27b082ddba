/*
 * Lets the signed-in user view and edit profile fields. Each time the screen resumes, it reads the
 * stored values from PreferencesInit and shows them. The password, phone, school, grade and name
 * rows open other screens; birthday and avatar are edited here. A birthday goes from a date picker
 * to a confirmation dialog, a check against today, and then modifyBirthday, which saves it locally
 * once the server accepts it. An avatar goes from a permission check to the photo popup, the
 * camera or album, Camera.startPhotoZoom and then updateAvatar, with photoPath shared by these
 * steps.
 */
package com.telbenex.jiayingedu.ui.activity.my;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.telbenex.jiayingedu.Interface.ICallBack;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.api.CommonApi;
import com.telbenex.jiayingedu.bean.AvatarPathBean;
import com.telbenex.jiayingedu.bean.BaseResultBean;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.bean.ResultDescBean;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.ui.popupwindow.SelectPhotoPopupWindow;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.Camera;
import com.telbenex.jiayingedu.utils.FileUtils;
import com.telbenex.jiayingedu.utils.FreeImageLoader;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.LogUtil;
import com.telbenex.jiayingedu.utils.PermissionsChecker;
import com.telbenex.jiayingedu.utils.PreferencesInit;
import com.telbenex.jiayingedu.utils.ToastUtil;
import com.telbenex.jiayingedu.widget.CustomImageView;
import com.telbenex.jiayingedu.widget.CustomTextView;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class UserEditActivity extends BaseActivity {
    @BindView(R.id.tv_password)
    CustomTextView tv_password;
    @BindView(R.id.rl_change_phone)
    RelativeLayout rl_change_phone;
    @BindView(R.id.rl_birthday)
    RelativeLayout rl_birthday;
    @BindView(R.id.rl_school)
    RelativeLayout rl_school;
    @BindView(R.id.rl_grade)
    RelativeLayout rl_grade;
    @BindView(R.id.rl_avatar)
    RelativeLayout rl_avatar;
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    @BindView(R.id.iv_avatar)
    CustomImageView iv_avatar;
    @BindView(R.id.tv_mobile)
    CustomTextView tv_mobile;
    @BindView(R.id.tv_birthday)
    CustomTextView tv_birthday;
    @BindView(R.id.tv_school)
    CustomTextView tv_school;
    @BindView(R.id.tv_class)
    CustomTextView tv_class;
    @BindView(R.id.iv_arrows)
    CustomImageView iv_arrows;
    @BindView(R.id.tv_name)
    CustomTextView tv_name;
    @BindView(R.id.rl_name)
    RelativeLayout rl_name;

    /**
     * Request codes that onActivityResult and onRequestPermissionsResult use to tell results
     * apart, so each value must stay distinct from the others.
     */
    private static final int RESULT_CODE_CAMERA = 0x01;
    private static final int RESULT_CODE_ALBUM = 0x02;
    private static final int RESULT_CODE_CAMERARESULT = 0x03;
    private static final int RESULT_CODE_PHOTOALBUM = 0x04;
    private static final int RESULT_CODE_PERMISSIONS = 0x05;

    /**
     * Created in init; imageName depends on it, so init must run before the photo popup can be
     * used.
     */
    private FileUtils fileUtils;
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    /**
     * All of these are checked together, and all are requested together whenever any one of them
     * is missing before avatar selection.
     */
    String[] perms = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_user_edit;
    }

    @Override
    protected void init() {
        fileUtils = new FileUtils();
        mPermissionsChecker = new PermissionsChecker(this);
    }

    @Override
    protected void initView() {
        toolBar(true, "编辑资料");
    }

    @Override
    protected void initData() {

    }

    /**
     * Values are read on every resume rather than once in initData, so anything written to
     * PreferencesInit while another screen was on top shows up on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        FreeImageLoader.getInstance().displayCircle(mContext, iv_avatar, PreferencesInit.getInstance(mContext).getAvatar(), R.drawable.ic_user_default);
        tv_birthday.setText(PreferencesInit.getInstance(mContext).getBirthday());
        // Once a birthday is stored, the row is disabled and its arrow hidden; this branch never
        // re-enables it, and only a rejected server answer in modifyBirthday does.
        if (!TextUtils.isEmpty(PreferencesInit.getInstance(mContext).getBirthday())) {
            //不为空就设置不能修改
            rl_birthday.setEnabled(false);
            iv_arrows.setVisibility(View.INVISIBLE);
        }

        String school = PreferencesInit.getInstance(mContext).getSchool();
        String strClass = PreferencesInit.getInstance(mContext).getStrClass();

        // Each text field shows the same placeholder when its stored value is null or empty, and
        // the stored value otherwise.
        if (TextUtils.isEmpty(school)) {
            tv_school.setText("请填写");
        } else {
            tv_school.setText(school);
        }
        if (TextUtils.isEmpty(strClass)) {
            tv_class.setText("请填写");
        } else {
            tv_class.setText(strClass);
        }
        String trueName = PreferencesInit.getInstance(mContext).getTrueName();
        String phone = PreferencesInit.getInstance(mContext).getPhone();
        if (TextUtils.isEmpty(trueName)) {
            tv_name.setText("请填写");
        } else {
            tv_name.setText(trueName);
        }
        if (TextUtils.isEmpty(phone)) {
            tv_mobile.setText("请填写");
        } else {
            tv_mobile.setText(phone);
        }
    }

    @Override
    protected void initListener() {
        tv_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改密码
                mIntent = new Intent(mContext, ChangePasswordActivity.class);
                startActivity(mIntent);
            }
        });
        rl_change_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //绑定手机
                mIntent = new Intent(mContext, ChangePhoneActivity.class);
                startActivity(mIntent);
            }
        });

        rl_school.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIntent = new Intent(mContext, ChangeSchoolActivity.class);
                startActivity(mIntent);
            }
        });
        rl_grade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改年级界面
                mIntent = new Intent(mContext, ChangeGradeActivity.class);
                startActivity(mIntent);
            }
        });
        rl_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date because no stored birthday is passed in; the
                // row is only clickable while none is stored.
                Calendar c = Calendar.getInstance();

                //加载时间控件时，默认是当前时间
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                new DatePickerDialog(UserEditActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, final int year, final int monthOfYear,
                                                  final int dayOfMonth) {
                                new AlertDialog.Builder(mContext)
                                        .setMessage("生日设置了不能再修改，是否确定？")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                // DatePicker months are zero-based, hence the +1,
                                                // and no field is zero-padded, so year 2001, month
                                                // index 2, day 5 gives "2001-3-5"; compareDate's
                                                // yyyy-MM-dd parser still reads this as the same
                                                // day.
                                                chosenBirthday = year + "-" + String.valueOf(monthOfYear + 1) + "-" + dayOfMonth;

                                                // Today is formatted with the same pattern, so the
                                                // comparison is per day: picking today gives 0 and
                                                // is accepted, and only a strictly later day gives
                                                // 1.
                                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                                String today = sdf.format(new Date(System.currentTimeMillis()));

                                                // If parsing fails, compareDate returns 0, so such
                                                // a date passes this check as "not later than
                                                // today".
                                                int valueOfCompare = compareDate(chosenBirthday, today);

                                                if (valueOfCompare == 1) { // 如果选择时间大于当前时间
                                                    ToastUtil.show(mContext, "生日不能大于当前日期");
                                                    return;
                                                }

                                                // The label changes before the server replies, and
                                                // stays changed if the request fails.
                                                tv_birthday.setText(chosenBirthday);
                                                modifyBirthday(chosenBirthday);
                                                dialog.dismiss();

                                            }
                                        })
                                        .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                            }
                        }, mYear, mMonth, mDay).show();
            }
        });

        rl_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If any permission is missing, the popup is not shown here;
                // onRequestPermissionsResult opens it after the user answers.
                if (mPermissionsChecker.lacksPermissions(perms)) {
                    ActivityCompat.requestPermissions(UserEditActivity.this, perms, RESULT_CODE_PERMISSIONS);
                } else {
                    showDialog();
                }
            }
        });
        rl_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ChangeTrueNameActivity.class));
            }
        });

    }

    @Override
    protected void messageHandler(MessageEvent eventEntity) {
    }


    /**
     * Shows the album/camera/cancel popup and dismisses it after any button.
     */
    private void showDialog() {
        final SelectPhotoPopupWindow selectPhoto = new SelectPhotoPopupWindow(this);
        selectPhoto.setOnClickListener(new SelectPhotoPopupWindow.IOnClickListener() {
            @Override
            public void OnClickListener(View view, int position, Object item) {
                if (view.getId() == R.id.btn_photo) { //相册
                    Camera.startPhotoAlbum(mContext, RESULT_CODE_ALBUM);
                } else if (view.getId() == R.id.btn_camera) { //拍照
                    // The target path is fixed before the camera starts so the camera can write
                    // there and onActivityResult can find the file afterwards.
                    photoPath = imageName();
                    Camera.startCameraUrl(mContext, photoPath, RESULT_CODE_CAMERA);
                } else if (view.getId() == R.id.btn_cancel) {// 取消
                }
                selectPhoto.dismiss();
            }
        });
        selectPhoto.showPopupWindow();
    }

    /**
     * Path of the image being processed: set by the camera choice or the album result, then read
     * by the cropping step and the upload.
     */
    private String photoPath;

    /**
     * 比较两个yyyy-MM-dd格式的日期：前者较晚返回1，较早返回-1，相同或解析失败返回0
     */
    public static int compareDate(String dateStr1, String dateStr2) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            java.util.Date dt1 = dateFormat.parse(dateStr1);
            java.util.Date dt2 = dateFormat.parse(dateStr2);

            // Both strings parse to midnight in the default time zone, so comparing milliseconds
            // amounts to comparing days.
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2前");
                return 1;//大于
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1在dt2后");
                return -1;//小于
            } else {
                return 0;//等于
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * photoPath is kept across a recreation of the screen, which the system may do while the
     * camera is open.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Null if no path was saved, for example when the camera was never started.
        photoPath = savedInstanceState.getString("photoPath");
    }

    /**
     * Results other than RESULT_OK, such as a cancelled camera or picker, are ignored and
     * photoPath keeps its value.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == RESULT_CODE_CAMERA) {
                // The camera has written to photoPath. That file, with photoPath again as the
                // output path, goes to Camera.startPhotoZoom under RESULT_CODE_PHOTOALBUM, so the
                // next result lands in the last branch.
                File file = new File(photoPath);
                Uri imageUri = Uri.fromFile(file);
                Camera.startPhotoZoom(mContext, imageUri, "file:///" + photoPath, 500, RESULT_CODE_PHOTOALBUM);
            } else if (requestCode == RESULT_CODE_ALBUM) {
                // The album returns a URI in data; a fresh photoPath is created to serve as the
                // output path for Camera.startPhotoZoom.
                Uri uri = data.getData();
                photoPath = imageName();
                Camera.startPhotoZoom(mContext, uri, "file:///" + photoPath, 500, RESULT_CODE_PHOTOALBUM);
            } else if (requestCode == RESULT_CODE_CAMERARESULT) {
                updateAvatar(photoPath);
            } else if (requestCode == RESULT_CODE_PHOTOALBUM) {
                // Uploads whatever is at photoPath after Camera.startPhotoZoom returns.
                updateAvatar(photoPath);
            }
        }
    }

    /**
     * Uploads the file under the form field "photo". On success it parses
     * BaseResultBean<AvatarPathBean>, shows the returned photo address and stores it so the next
     * onResume shows it too. A failure is only logged and leaves the current avatar in place.
     */
    private void updateAvatar(String path) {
        try {
            CommonApi.updateAvatar(mContext, "photo", new File(path), new ICallBack<String>() {
                @Override
                public void onSuccess(String status, String message, String t) {
                    LogUtil.e("json", t);
                    BaseResultBean baseResultBean = JsonUtility.fromJson(t, new TypeToken<BaseResultBean<AvatarPathBean>>() {
                    });
                    if (baseResultBean != null) {
                        AvatarPathBean result = (AvatarPathBean) baseResultBean.getBody();
                        FreeImageLoader.getInstance().displayCircle(mContext, iv_avatar, result.getPhoto());
                        PreferencesInit.getInstance(mContext).setAvatar(result.getPhoto());
                    }
                }

                @Override
                public void onFailure(String status, String message, String t) {
                    LogUtil.e("json", t);
                }

            }, true, "正在上传");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    // 使用系统当前时间作为照片的名称
    private String imageName() {
        // Builds a path in the directory given by fileUtils, named by the current time to the
        // second, so two photos taken within the same second get the same name.
        return fileUtils.getPath("jiayingjiaoyu") + "/" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
    }

    /**
     * Shared between the confirm button and modifyBirthday's success callback. The callback stores
     * this field rather than its own parameter, so what gets saved is whatever was chosen last
     * when the reply arrives.
     */
    String chosenBirthday;

    /**
     * Sends the birthday to the server under the api code, with parameters encoded by
     * RequestParams.parmsJson in ENCRYPT_MODE_2.
     */
    private void modifyBirthday(String birthday) {
        String api = "usr1009";
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("birthday", birthday);

        try {
            String parmsJson = RequestParams.parmsJson(mContext, api, AppConfig.ENCRYPT_MODE_2, requestParams);

            CommonApi.post(mContext, parmsJson, api, new ICallBack<String>() {
                @Override
                public void onSuccess(String status, String message, String t) {
                    LogUtil.d("json", t);
                    BaseResultBean<ResultDescBean> baseResultBean = JsonUtility.fromJson(t, new TypeToken<BaseResultBean<ResultDescBean>>() {
                    });
                    String resultDesc = baseResultBean.getResultDesc();
                    // Result "0" counts as success: the birthday is stored and the row is locked,
                    // just as onResume locks it. Any other result unlocks the row so the user can
                    // pick again.
                    if (baseResultBean.getResult().equals("0")) {
                        //修改成功后保存到本地
                        PreferencesInit.getInstance(mContext).setBirthday(chosenBirthday);
                        rl_birthday.setEnabled(false);
                        iv_arrows.setVisibility(View.INVISIBLE);
                        // An empty description from the server is replaced by a default text, so a
                        // toast always appears once a reply is parsed.
                        if (TextUtils.isEmpty(resultDesc)) {
                            resultDesc = "修改成功";
                        }
                    } else {
                        rl_birthday.setEnabled(true);
                        iv_arrows.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(resultDesc)) {
                            resultDesc = "修改失败";
                        }
                    }
                    ToastUtil.show(mContext, resultDesc);
                }

                @Override
                public void onFailure(String status, String message, String t) {
                    LogUtil.d("json", t);
                }
            }, true);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == RESULT_CODE_PERMISSIONS) {
            // Only the first result decides, and that entry matches CAMERA, the first element of
            // perms. A denial closes the whole screen rather than just skipping the avatar change.
            boolean allow = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
            if (!allow) {
                ToastUtil.show(mContext, "缺少主要权限, 无法运行");
                finish();
            } else {
                showDialog();
            }
        }
    }
}
