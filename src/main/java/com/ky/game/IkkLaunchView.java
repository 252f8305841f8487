/*
 * A full-screen splash activity that shows an asset image and then opens the game activity after a
 * delay. onCreate loads the image and posts startMainGame on mSplashHandler, and onDestroy drops
 * that post. A second path checks runtime permissions: requestAllPermission either starts the game
 * or calls requestPermission, and onRequestPermissionsResult sorts each result into one of three
 * lists. Once every permission has a result, requestPermissionReturn decides whether to start the
 * game, ask again, or send the user to the app's settings page, whose return comes back through
 * onActivityResult.
 */
package com.ky.game;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenrelia.thds.HubUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Launch screen. It shows an asset image for 3 seconds, then starts MainGameActivity and finishes
 * itself. requestAllPermission is reached only from onActivityResult.
 */
public class IkkLaunchView extends Activity {

    private static final String TAG = "FenreliaRequestPermissionA";
    /**
     * Request code for the settings screen; onActivityResult matches it to run the permission
     * check again.
     */
    private static int CHANNEL_PERMISSIONS_EXTERNAL = 809077799;
    /**
     * Request code for the permission request, matched in onRequestPermissionsResult; the two
     * codes must differ so each callback is routed to the right handler.
     */
    private static int CHANNEL_REQUEST_CODE_PERMISSON = 809077700;

    /**
     * 需要检测的权限列表
     */
    private String[] mCheckPermissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * 完成请求返回的成功权限集合
     */
    private ArrayList<String> mGrantedPermissions = new ArrayList<>();

    /**
     * 用户取消授予权限集合
     */
    private ArrayList<String> mCancelPermissions = new ArrayList<>();

    /**
     * 用户拒绝不再询问的权限集合
     */
    private ArrayList<String> mErrorPermissions = new ArrayList<>();

    /**
     * 开屏倒计时；页面销毁（返回、旋转）时取消
     */
    private Handler mSplashHandler = new Handler();

    /**
     * 全屏显示开屏图片，3秒后跳转主游戏；没有图片则直接跳转
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 检测申请全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both window settings are applied before setContentView below, because
        // requestWindowFeature throws if it is called after content is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //开屏图片
        RelativeLayout relativeLayout=new RelativeLayout(this);
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(relativeLayout);
        Bitmap bitmap;
        bitmap= getImageFromAssetsFile(this,"fenrelia/ky_splash.png");

        // A null bitmap means the asset could not be opened or decoded; the game then starts at
        // once, and return skips posting the timer.
        if(bitmap==null){
            startMainGame();
           return;
        }
        ImageView imageView=new ImageView(this);
        // The one-argument BitmapDrawable constructor has no Resources, so the bitmap is not
        // scaled for screen density; as a background it is stretched to fill the view.
        BitmapDrawable bitmapDrawable=new BitmapDrawable(bitmap);
        imageView.setBackground(bitmapDrawable);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        relativeLayout.addView(imageView);
        // The splash lasts 3000 ms. The Handler uses the main Looper because the activity is made
        // on the main thread.
        mSplashHandler.postDelayed(new Runnable() {
            public void run() {
                Log.i(TAG, "run: 开始跳转");
                startMainGame();
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending post, so startMainGame cannot fire after the activity
        // is gone, for example when the user leaves within the 3 seconds.
        mSplashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 判断是否已经获取相关的权限，如果都获取了就直接去游戏主Activity,否则就去申请
     *
     * @prama activity：上下文引用
     */
    private void requestAllPermission() {
        // Below Android M checkPermission is always true, so the game starts without any request.
        if (checkPermission(this.mCheckPermissions)) {
            startMainGame();
        } else {
            requestPermission();
        }

    }

    /**
     * 跳转主游戏
     */
    private void startMainGame() {
        Intent intent = null;
        try {
            // The target activity is looked up by its name at run time.
            intent = new Intent(this, Class.forName("com.ky.game.MainGameActivity"));
        }catch (ClassNotFoundException e){
            e.printStackTrace();
        }
        startActivity(intent);
        // finish removes the splash from the back stack, so Back from the game does not return
        // here.
        finish();
    }

    /**
     * 清空上次的结果并申请全部权限
     *
     * @prama activity：上下文引用
     */
    private void requestPermission() {
        // The lists are cleared so checkRequestPermissionEnd counts only this round; without this,
        // leftover entries would push the sum past 4 and it would never match.
        mGrantedPermissions.clear();
        mCancelPermissions.clear();
        mErrorPermissions.clear();

        // Below M nothing is requested and no result callback follows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(mCheckPermissions,
                    CHANNEL_REQUEST_CODE_PERMISSON);
        }
    }

    /**
     * 判断是否已经完成用户授权，如果完成则检测是否都已经授权，并跳转游戏，否则继续请求权限
     *
     * @prama activity：上下文引用
     */
    private void requestPermissionReturn() {
        // Does nothing until all four permissions have a result.
        if (checkRequestPermissionEnd()) {
            // The cases are tried in order: all granted starts the game; otherwise any entry in
            // mErrorPermissions leads to the settings dialog; otherwise, with only cancelled ones
            // left, the request is repeated. For example, 3 granted and 1 cancelled asks again,
            // while 3 granted and 1 in mErrorPermissions shows the dialog.
            if (checkPermission(mCheckPermissions)) {
                startMainGame();
            } else if (mErrorPermissions.size() > 0) {

                Log.d(TAG, mErrorPermissions.toString());

                //不再询问权限是否可获取，如果勾选拒绝后，提示用户通过设置自行获取权限
                DialogInterface.OnClickListener clk = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                Intent intent = new Intent();
                                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                String packageName = null;
                                try {
                                    packageName = getPackageManager().getPackageInfo(getPackageName(), 0).packageName;
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                                // Builds a package: URI carrying this app's package name so the
                                // settings screen opens on this app's details.
                                Uri uri = Uri.fromParts("package", packageName, null);
                                intent.setData(uri);
                                // Starting it for a result with CHANNEL_PERMISSIONS_EXTERNAL makes
                                // the return from settings land in onActivityResult, which checks
                                // every permission again from scratch.
                                startActivityForResult(intent, CHANNEL_PERMISSIONS_EXTERNAL);
                                break;
                            default:
                                // Any button other than BUTTON_POSITIVE closes the activity and
                                // ends the process.
                                IkkLaunchView.this.finish();
                                System.exit(0);
                                break;
                        }
                    }
                };
                showDialog("设置权限： "
                        , "请按下[设置]前往设定。为了良好的游戏体验，您需要完成设置才能继续进行游戏。 "
                        , new String[]{"设置", "离开"}
                        , new DialogInterface.OnClickListener[]{clk, clk});
            } else {
                requestPermission();
            }
        }
    }

    private boolean checkRequestPermissionEnd() {
        // True only when the three counts add up to the four checked permissions, for example 2 +
        // 1 + 1 = 4; a callback with fewer entries leaves the sum short, and the flow waits.
        return (mGrantedPermissions.size()
                + mCancelPermissions.size()
                + mErrorPermissions.size()
        ) == mCheckPermissions.length;
    }

    /**
     * 判断是否已经获得相应权限
     *
     * @prama activity：上下文引用, @strings：权限列表
     * @return boolean 是否已经获取权限。true：已经grant， false ：没有grant
     */
    public boolean checkPermission(String... permissionArray) {
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Stops at the first permission that is not granted.
            for (String string : permissionArray) {
                if (this.checkSelfPermission(string) != PackageManager.PERMISSION_GRANTED) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 读取asset下的图片
     * @param imageName 文件名
     */
    public Bitmap getImageFromAssetsFile(Context context,String imageName){
        Bitmap bitmap=null;
        AssetManager am=context.getAssets();//返回一个AssetManager管理器对象
        try{
            InputStream is=am.open(imageName);//根据文件名返回一个输入流
            // decodeStream returns null for data it cannot decode, which onCreate treats like a
            // missing file.
            bitmap=BitmapFactory.decodeStream(is);//返回一个文件解码
            is.close();//关闭文件流
        }catch (IOException e){
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * OnActivityResult（）
     *
     * @prama activity：上下文引用, @requestCode：请求码, @resultCode：结果嘛, @data：携带结果的data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes are ignored here; only the return from the settings screen triggers
        // a new check.
        if (requestCode == CHANNEL_PERMISSIONS_EXTERNAL) {
            requestAllPermission();
        }
    }

    /**
     * onRequestPermissionsResult（）
     *
     * @prama activity：上下文引用, @requestCode：请求码, @permissions：权限列表, @grantResults：权限列表
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == CHANNEL_REQUEST_CODE_PERMISSON) {
            // grantResults is read at the same index as permissions, one result per permission.
            for (int index = 0; index < permissions.length; index++) {
                String permission = permissions[index];
                if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    mGrantedPermissions.add(permission);
                } else {
                    boolean isAsk = false;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // A denied permission that still has a rationale to show can be asked
                        // again, so it goes to mCancelPermissions; one with no rationale is
                        // treated as not askable again and goes to mErrorPermissions, which leads
                        // to the settings dialog.
                        isAsk = shouldShowRequestPermissionRationale(permission);
                    }
                    if (isAsk) {
                        mCancelPermissions.add(permission);
                    } else {
                        Log.d(TAG, permission);
                        mErrorPermissions.add(permission);
                    }
                }
            }
            // Called only after every result of this round has been sorted.
            requestPermissionReturn();
        }
    }

    /**
     * 基于系统高亮的提示框
     *
     * @prama String title：标题, @String message：提示语内容, @String[] buttonTexts：按钮名称数组,
     * @DialogInterface.OnClickListener[] listenerArray：按钮点击回调数组
     */
    public void showDialog(String title, String message, String[] buttonTexts,
                           DialogInterface.OnClickListener[] listenerArray) {
        HubUtils.showDialog(this, android.R.drawable.ic_dialog_alert, false, false, title, message, buttonTexts, listenerArray, null, null);
    }
}
