/*
 * Static helpers shared across the app: date and duration formatting, MD5 hashing and request
 * signing, toast and loading-dialog display, click throttling, navigation to profile and chat
 * screens, icon selection by count, and updates to the locally stored bag and gift tables. Request
 * signing sorts the parameters, joins them, appends a key and hashes the result through md5. One
 * lastClickTime is shared by both isFastClick overloads and the two navigation helpers, so a click
 * accepted by any of them throttles the others for its window. The toast, countdown timer and
 * click time are static fields that keep their state for the life of the process.
 */
package com.elderix.tutuyue.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.elderix.cibao.message.SingleMessageActivity;
import com.elderix.cibao.person.PersonCenterActivity;
import com.elderix.cibao.widget.giftanim.SVGAAnimUtil;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.tutuyue.bean.BegResponse;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.TalkFaceBean;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.eventbus.BagChange;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.libbase.utils.ProgressLoadingDialog;
import com.vocie.yidui.R;
import com.bralaren.gen.BegResponseDao;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CommonUtils {

    /**
     * Holds the last countdown started by startTimer; each call replaces it with a new timer.
     */
    private  static CountDownTimer timer;
    private  static Toast mToast;

    /**
     * Creates and shows the dialog before setting its text, and falls back to the default loading
     * message when content is null or empty. It returns null without showing anything when context
     * is null, so callers must null-check before dismissing.
     */
    public static ProgressLoadingDialog showLoadingDialog(Context context, String content) {
        if (context == null) {
            return null;
        }
        ProgressLoadingDialog pld = new ProgressLoadingDialog(context);
        pld.show();
        if (TextUtils.isEmpty(content)) {
            pld.setMessage("正在加载中...");
        } else {
            pld.setMessage(content);
        }
        return pld;
    }

    public static String convertString(long l) {
        // Formats epoch milliseconds in the device's default time zone and locale; a new formatter
        // is built on each call.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(l);
        return formatter.format(date);
    }

    public static String convertStringN(long l) {
        // Same conversion, but as a compact ten-digit month, day, hour, minute and second string
        // with no year and no separators.
        SimpleDateFormat formatter = new SimpleDateFormat("MMddHHmmss");
        Date date = new Date(l);
        return formatter.format(date);
    }

    /**
     * Returns the MD5 of the string's bytes as 32 uppercase hex characters. Null or empty input
     * gives an empty string, and so does a missing MD5 algorithm.
     */
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }

        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                // Masking with 0xff turns the signed byte into 0..255, so toHexString yields one
                // or two digits. A byte of 0x0a gives "a" and is padded to "0a", so every byte
                // adds exactly two characters.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result.toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return "";
    }
    /**
     * 根据对象生成sign
     *
     * @param params 参数对象
     * @return sign
     */
    public static String signObjectMd5(Map<String, Object> params) {
        // Signs with the built-in key constant; the two-argument overload builds the string.
        return signObjectMd5(params, "YOUR_SIGN_KEY");
    }


    /**
     * 根据对象生成sign
     *
     * @param params 参数对象
     * @return sign
     */
    public static String signAfterMd5(Map<String, String> params) {
        // Signs String values with the built-in key constant; the two-argument overload builds the
        // string.
        return signAfterMd5(params, "YOUR_SIGN_KEY");
    }
    /**
     * 根据对象生成sign
     *
     * @param params 参数对象
     * @param key    key
     * @return sign
     */
    public static String signObjectMd5(Map<String, Object> params, String key) {
        String sign = "";
        try {
            StringBuilder sb = new StringBuilder();
            // The TreeMap orders keys by natural String order, so the signature does not depend on
            // the caller's map order. A null key throws here, and the method then returns an empty
            // string.
            TreeMap<String, Object> tree = new TreeMap<String, Object>(params);
            Iterator<Map.Entry<String, Object>> it = tree.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Object> en = it.next();
                // Entries with null or empty values are left out of the signed string entirely
                // rather than written as "key=".
                if (en.getValue() == null || en.getValue().equals("")) {
                    continue;
                }
                if (sb.length() != 0) {
                    sb.append("&");
                }
                sb.append(en.getKey()).append("=").append(en.getValue());
            }
            String paramsText = sb.toString();
            // Example: {b=2, a=1, c=""} becomes a=1&b=2&key=K before hashing, where K is the key
            // argument.
            sb.append("&key=").append(key);
            sign = sb.toString();
            AppLog.e("请求参数" + paramsText);
            // The logged text omits the key; the return value is the uppercase MD5 of the full
            // string.
            return md5(sign);
        } catch (Exception e) {
        }
        // Reached only when an exception is thrown. The result is then whatever sign held at that
        // point, which is empty if the failure came before it was built.
        return sign;
    }

    /**
     * 根据对象生成sign
     *
     * @param params 参数对象
     * @param key    key
     * @return sign
     */
    public static String signAfterMd5(Map<String, String> params, String key) {
        String sign = "";
        try {
            StringBuilder sb = new StringBuilder();
            // Same algorithm as the Object overload, applied to String values; the log line also
            // prints the resulting sign.
            TreeMap<String, String> tree = new TreeMap<String, String>(params);
            Iterator<Map.Entry<String, String>> it = tree.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> en = it.next();
                if (en.getValue() == null || en.getValue().equals("")) {
                    continue;
                }
                if (sb.length() != 0) {
                    sb.append("&");
                }
                sb.append(en.getKey()).append("=").append(en.getValue());
            }
            String paramsText = sb.toString();
            sb.append("&key=").append(key);
            sign = sb.toString();
            AppLog.e("请求参数" + paramsText + "&sign=" + (md5(sign)));
            return md5(sign);
        } catch (Exception e) {
        }
        return sign;
    }

    public static void showToast(Context context, String content) {
        // One Toast is reused, created with the application context of the first caller, so rapid
        // calls replace its text instead of queuing new toasts.
        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        }
        mToast.setText(content);
        mToast.show();
    }

    /**
     * Shares the single toast with the String overload; the text comes from the string resource,
     * resolved through the caller's context.
     */
    public static void showToast(Context context, int strId) {
        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        }
        mToast.setText(context.getResources().getString(strId));
        mToast.show();
    }

    /**
     * 验证手机号
     *
     * @param target 内容
     */
    public static boolean isPhone(String target) {
        // Checks the length only, so any 11-character string passes, digits or not; target must
        // not be null.
        return target.length() == 11;
    }

    /**
     * Time of the last click accepted by either isFastClick overload. goPersonMain and
     * goSingleMessage read it through them as well.
     */
    private static long lastClickTime;


    /**
     * Disables the view and counts down times seconds, ticking roughly every interval seconds,
     * then re-enables the view with its retry text. The WeakReference lets the screen be
     * collected, and each callback cancels the timer once the view is gone. tvVerifyCode must
     * still hold a view on entry.
     */
    public static void startTimer(Context context, final WeakReference<TextView> tvVerifyCode,
                                  String mobile, int times, int interval) {
        tvVerifyCode.get().setEnabled(false);
        // The tick period is 10 ms short, so ticks land slightly ahead of each whole second. For
        // example, times 60 and interval 1 give a 60000 ms timer ticking every 990 ms.
        timer = new CountDownTimer(times * 1000, interval * 1000 - 10) {
            public void onTick(long millisUntilFinished) {
                if (tvVerifyCode.get() == null) {
                    this.cancel();
                    return;
                }
                // Adding 15 ms before the division keeps the shown second from dropping early:
                // 59990 ms left shows 60s, while 59980 shows 59s.
                tvVerifyCode.get().setText(((millisUntilFinished + 15) / 1000) + "s");
            }

            public void onFinish() {
                if (tvVerifyCode.get() == null) {
                    this.cancel();
                    return;
                }
                tvVerifyCode.get().setEnabled(true);
                tvVerifyCode.get().setText("重新获取");
            }
        }.start();
    }


    /**
     * Reads the whole file into memory in 1024-byte chunks; any IO failure propagates to the
     * caller.
     */
    public static byte[] readStream(String filePath) throws Exception {
        FileInputStream fs = new FileInputStream(filePath);
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while (-1 != (len = fs.read(buffer))) {
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        fs.close();
        return outStream.toByteArray();
    }

    //是否为快速重复点击
    public static boolean isFastClick() {

        // Returns false, and records the time, only when more than 1000 ms have passed since the
        // last accepted click. A rejected click does not move the window, so taps at 0, 600 and
        // 1200 ms give false, true, false.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD > 1000) {
            lastClickTime = time;
            return false;
        }
        return true;
    }
    //是否为快速重复点击
    public static boolean isFastClick(long delay) {

        // Same rule with a window chosen by the caller. Because lastClickTime is shared, a click
        // accepted here also throttles the one-second overload.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD > delay) {
            lastClickTime = time;
            return false;
        }
        return true;
    }

    /**
     * Joins the entries with commas and drops the trailing comma, so [a, b] gives "a,b". An empty
     * list gives an empty string, and a null element is written as null.
     */
    public static String format(List<String> list) {
        StringBuilder result = new StringBuilder();
        for (String record : list) {
            result.append(record);
            result.append(',');
        }
        if (result.length() > 0) {
            return result.substring(0, result.length() - 1);
        }
        return "";
    }
    /**
     * Splits on commas into a new list; null or empty input gives an empty list. String.split
     * drops trailing empty pieces, so "a,,b," yields [a, "", b].
     */
    public static List<String> stringToList(String string){
        List<String> strings = new ArrayList<>();
        if (ObjectUtils.isNotEmpty(string)){
            if (!string.contains(",")){
                strings.add(string);
                return strings;
            }else {
                strings.addAll(ArrayUtils.asArrayList(string.split(",")));
                return strings;
            }
        }else {
            return strings;
        }
    }

    /**
     * 进入名片
     */
    public static void goPersonMain(Context context, String id){
        // An id of "0" marks an anonymous user whose profile cannot be opened, so a toast is shown
        // instead.
        if (ObjectUtils.equals(id,"0")){
            ToastUtils.showShort("无法查看匿名用户哦~");
            return;
        }
        // The screen opens only when the shared click throttle accepts this call; the context is
        // used only to build the intent.
        if (!isFastClick()) {
            Intent intent = new Intent(context, PersonCenterActivity.class);
            intent.putExtra("use_id",id);
            ActivityUtils.startActivity(intent);
        }
    }

    // 24小时制
    public static int getHours(){
        // Current hour, 0..23, in the device's default time zone.
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Current minute, 0..59, in the device's default time zone.
     */
    public static int getMinitus(){
        return Calendar.getInstance().get(Calendar.MINUTE);
    }


    /**
     * Parses a socket message of the form name[head]content. Status code "1" means there is no
     * name prefix and sets news type 0. Any other code takes the text before the first "[" as the
     * user name and sets type 1. For example, "user1[h.png]hi" gives name user1, head h.png and
     * content hi. Missing brackets make substring throw, which is caught and yields null.
     */
    public static MsgBean Y2ToBean(SocketEvent msgString){
        try {
            String trim = msgString.getMsg();

            MsgBean     messageBean = new MsgBean();
            if ("1".equals(msgString.getStatusCode())){
                String content=trim.substring(trim.indexOf("]")+1);
                String headUrl=trim.substring(trim.indexOf("[")+1,trim.indexOf("]"));
                messageBean.setHeadUrl(headUrl);
                messageBean.setContent(content);
                messageBean.setNewsType(0);
            }else {
                String content=trim.substring(trim.indexOf("]")+1);
                String headUrl=trim.substring(trim.indexOf("[")+1,trim.indexOf("]"));
                String userName=trim.substring(0,trim.indexOf("["));
                messageBean.setHeadUrl(headUrl);
                messageBean.setContent(content);
                messageBean.setUserName(userName);
                messageBean.setNewsType(1);
            }
            return messageBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  null;
    }



    /**
     * Builds display items for bag entries: each gift id is looked up in the catalogue, and the
     * bag count is copied into the item found. Ids with no match are skipped. An exception stops
     * the loop and returns what was collected so far.
     */
    public static List<Gift.GiftValueBean> begDataToGiftData(List<BegResponse> begResponses, List<Gift> mList){
        List<Gift.GiftValueBean>  data             = new ArrayList<>();
        try {
            for (int i = 0; i < begResponses.size(); i++) {
                Gift.GiftValueBean giftGood = getGiftGood(begResponses.get(i).getGift_id(),mList);
                if (giftGood != null) {
                    giftGood.setPrice_number(begResponses.get(i).getPrice_number());
                    data.add(giftGood);
                }
            }
        }catch (Exception e){

        }
        return data;
    }


    /**
     * Returns the first catalogue item, across all groups, whose id as a string equals id; null
     * means no match. Groups with no item list are skipped, and id must not be null.
     */
    public static  Gift.GiftValueBean getGiftGood(String id,List<Gift> mList){
        for (Gift title : mList) {
            if (title.getGift_value() == null) {
                continue;
            }
            for (Gift.GiftValueBean good : title.getGift_value()) {
                if (id.equals((good.getId()+""))) {
                    return good;
                }
            }
        }
        return null;
    }

    /**
     * Opens the one-to-one chat screen with the user's id, name and avatar URL as extras, gated by
     * the shared click throttle.
     */
    public static void goSingleMessage(Context context,String user_id,String user_name,String user_url){
        if (!isFastClick()) {
            Intent intent = new Intent(context, SingleMessageActivity.class);
            intent.putExtra("send_user_id",user_id);
            intent.putExtra("send_user_name",user_name);
            intent.putExtra("send_user_headurl",user_url);
            ActivityUtils.startActivity(intent);
        }
    }

    /**
     * Formats seconds as mm:ss under an hour and as hh:mm:ss from an hour on. Once hours exceed 99
     * the result is capped at 99:59:59, and zero or negative input gives 00:00. For example, 125
     * gives 02:05. 3725 gives minute 62, which becomes hour 1 and minute 2, with second
     * 3725-3600-120=5, so the result is 01:02:05.
     */
    public static String secToTime(long time) {
        String timeStr = null;
        long hour = 0;
        long minute = 0;
        long second = 0;
        if (time <= 0)
            return "00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * Pads 0..9 with a leading zero; other values, including negatives, are printed as they are.
     */
    private static String unitFormat(long i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Long.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    /**
     * Numbers strictly above 1000000 are shown in units of ten thousand, truncated, so 1234567
     * becomes 123 followed by the unit character. Smaller or unparsable input is returned
     * unchanged.
     */
    public static String stringToWan(String number){
        try {
            if (Long.parseLong(number)>1000000){
                Long number1=Long.parseLong(number)/10000;
                String s = String.valueOf(number1)+"万";
                return s;
            }else {
                return number;
            }
        }catch (Exception e){
            return number;
        }

    }

    /**
     * Shows the level-change dialog with the given title and content text, and marks DialogManger
     * as busy. Any click inside the dialog dismisses it. Dismissal clears the flag and calls
     * DialogManger.showTopDialog, so dialogs appear one at a time.
     */
    public static void showLevelChangeDialog(Activity context, String userVipLev, String time) {
        DialogPlus dialog = DialogPlus.newDialog(context)
                .setBackgroundColorResId(R.color.transparent)
                .setOverlayBackgroundResource(R.color.transparent)
                .setContentHolder(new ViewHolder(R.layout.dialog_level_change))
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View v) {
                        dialog.dismiss();
                    }
                })
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        DialogManger.isDialogshow  = false;
                        DialogManger.showTopDialog(context);
                    }
                })
                .create();
        View holderView = dialog.getHolderView();
        TextView tvTitle = (TextView) holderView.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) holderView.findViewById(R.id.tv_content);
        tvContent.setText(time);
        tvTitle.setText(userVipLev);
        dialog.show();
        // The flag is set after show, so DialogManger treats this dialog as open until its dismiss
        // listener runs.
        DialogManger.isDialogshow  = true;
    }
    /**
     * Returns a new bitmap of the view at its current size, then calls destroyDrawingCache on the
     * view.
     */
    public static Bitmap viewSaveToImage(View view) {
        Bitmap bmp = loadBitmapFromView(view);
// 必须关闭，否则重绘多次的话，还是之前的图像
        view.destroyDrawingCache();
        return bmp;
    }

    /**
     * 将一个View中的内容保存到Bitmap
     *
     * @return Bitmap
     */
    private static Bitmap loadBitmapFromView(View view) {
        // Uses the view's current width and height, so the view must already be measured and laid
        // out; createBitmap throws for a zero width or height.
        int w = view.getWidth();
        int h = view.getHeight();

        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        /** 如果不设置canvas画布为白色，则生成透明 */

        view.layout(0, 0, w, h);
        view.draw(c);

        return bmp;
    }

    public static void downPic(Context context, String picUrl) {
        downPic(context,picUrl, true);
    }
    /**
     * Stores the image under imgFile with the URL's MD5 as the file name, so one URL always maps
     * to one file. With isNeedSave, the URL is saved as the splash URL even when the file already
     * exists. A download starts only when the file is missing, and the finish callback only logs
     * the path.
     */
    public static void downPic(Context context, String picUrl, boolean isNeedSave) {
        String targetFilePath = AppContants.imgFile + "/" + CommonUtils.md5(picUrl);
        File file = new File(targetFilePath);
        AppLog.e("picUrl = " + picUrl + "\n" + targetFilePath + "\n" + file.exists());
        if (isNeedSave) {
            SPUtils.getInstance().put("splashUrl", picUrl);
        }
        if (!file.exists()) {
            DownloadUtils.getInstance().downloadAppAsync(context, picUrl, AppContants.imgFile, CommonUtils.md5(picUrl), "100", null, false,
                    null,
                    new DownloadUtils.DownloadListener() {
                        @Override
                        public void onFinish(int code, String errorMag, String id, Object tag, String targetFilePath, String address, String tempFilePath, Throwable throwable, String httpResponse) {
                            AppLog.e("targetPath = " + targetFilePath);
                        }
                        @Override
                        public void onProgress(long currentSize, long totalSize, String id, String target, Object tag, String url, String fileTemp, String fileSave) {
                        }
                    });
        }
    }
    /**
     * Finds the face entry whose group value equals url across all stored groups, then maps its
     * second value, codes 0 to 3, to a game name. No match, an unknown code or empty input gives
     * an empty string.
     */
    public static String getTypeByPicUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        List<TalkFaceBean> giftBeans = DbHelper.getInstance().getDaoSession().getTalkFaceBeanDao().loadAll();
        if (giftBeans == null) {
            return "";
        }
        String type = "";
        for (int i = 0; i < giftBeans.size(); i++) {
            for (int j = 0; j < giftBeans.get(i).getGift_value().size(); j++) {
                if (url.equals(giftBeans.get(i).getGift_value().get(j).getGroup_values())) {
                    type = giftBeans.get(i).getGift_value().get(j).getGroup_values_two();
                    // This break ends only the inner loop, so a match in a later group overwrites
                    // the type found in an earlier one.
                    break;
                }
            }
        }
        if (type.equals("0")) {
            return "caiquan";
        }
        if (type.equals("1")) {
            return "maiwei";
        }
        if (type.equals("2")) {
            return "zhenxinhua";
        }
        if (type.equals("3")) {
            return "saizi";
        }
        return "";
    }


    /**
     * 从Assets获取资源
     *
     * @return bitmap
     */
    public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
        Bitmap image = null;
        AssetManager am = context.getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * Applies a bag change to the local database. For a gift already in the bag, the count delta
     * is added: 3 plus -1 stores "2", while a total of 0 or less deletes the row, and a missing or
     * empty stored count counts as 0. Otherwise the gift catalogue is searched, and a new row is
     * built from the first matching item with the delta as its count. If no item matches, nothing
     * is stored.
     */
    public static void changeBeg(BagChange bagChange){
        // unique() expects at most one row per gift id; greenDAO throws when several rows match.
        BegResponse begResponse = DbHelper.getInstance().getDaoSession().getBegResponseDao().queryBuilder().where(BegResponseDao.Properties.Gift_id.eq(bagChange.getGiftId())).unique();
        if (begResponse!=null){
            try {
                String price_number = begResponse.getPrice_number();
                if (TextUtils.isEmpty(price_number))price_number="0";
                String changeNum = bagChange.getNum();
                // Both counts must parse as ints; a parse failure is swallowed and leaves the row
                // unchanged.
                if (Integer.parseInt(price_number)+Integer.parseInt(changeNum)<=0){
                    DbHelper.getInstance().getDaoSession().getBegResponseDao().delete(begResponse);
                }else {
                    begResponse.setPrice_number((Integer.parseInt(price_number)+Integer.parseInt(changeNum))+"");
                    DbHelper.getInstance().getDaoSession().getBegResponseDao().update(begResponse);
                }
            } catch (Exception e) {
            }
        }else {

            List<Gift> gift = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();
            BegResponse response =new BegResponse();
            for (Gift gift1 : gift) {
                List<Gift.GiftValueBean> gift_value = gift1.getGift_value();
                for (Gift.GiftValueBean bean : gift_value) {
                    if ((bean.getId()+"").equals(bagChange.getGiftId())){
                        response.setGift_id(bean.getId()+"");
                        response.setPrice_number(bagChange.getNum());
                        response.setGfit_pic(bean.getGfit_pic());
                        response.setGift_effects(bean.getGift_effects());
                        response.setGift_iocn(bean.getGift_iocn());
                        // gift_money must parse as an int; otherwise the exception propagates to
                        // the caller before anything is inserted.
                        response.setGift_money(Integer.parseInt(bean.getGift_money()));
                        response.setGift_name(bean.getGift_name());
                        DbHelper.getInstance().getDaoSession().getBegResponseDao().insert(response);
                        return;
                    }
                }
            }
        }
    }

    /**
     * 手机号码脱敏
     */
    public static String settingPhone(String mobile) {
        // Masks the middle four digits of each run of eleven digits, so 12345678901 becomes
        // 123****8901; strings without such a run are returned unchanged. mobile must not be null.
        return mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }


    /**
     * Returns the first non-null value in the map's iteration order. An empty map gives an empty
     * string, and a map whose values are all null gives null.
     */
    public static String getFirstOrNull(Map<String,String> map) {
        String s = "";
        for (Map.Entry<String, String> entry : map.entrySet()) {
            s = entry.getValue();
            if (s!=null)
                break;
        }
        return s;
    }

    /**
     * Strips square, angle and full-width brackets, ASCII and full-width commas, vertical bars,
     * hyphens and apostrophes; null or empty input gives an empty string.
     */
    public static String replaceText(String string){
        if (ObjectUtils.isEmpty(string))return  "";
        return string.replaceAll("\\[","")
                .replaceAll("]", "").replaceAll("<","").replaceAll(">","")
                .replaceAll("【","").replaceAll("】","")
                .replaceAll(",","").replaceAll("，","")
                .replaceAll("\\|","").replaceAll("-","")
                .replaceAll("'","").replaceAll("'","")
                .replaceAll("-","");
    }


    /**
     * 判断是不是靓号
     */
    public static boolean isLianghao(String macid) {
        // Any non-empty id other than "0" counts as true.
        if (ObjectUtils.isEmpty(macid))return  false;
        if(macid.equals("0"))return false;
        return  true;
    }

    /**
     * Formats a duration in seconds. Values under 60 are the number plus the seconds mark, so 45
     * stays 45. From 60 on the format is minutes:seconds; seconds under 10 are zero-padded and
     * followed by a space before the mark, so 125 gives 2:05, while 130 gives 2:10. Minutes are
     * neither padded nor capped, so 3725 gives 62:05.
     */
    public static String getMp3Len(int len) {
        int mppn = len;
        String voice = "";
        try {
            if (mppn < 60) {
                voice = mppn + "″";
            } else if (mppn < 600) {

                if (mppn % 60 < 10) {
                    voice = mppn / 60 + ":" + 0 + mppn % 60 + " ″";
                } else {
                    voice = mppn / 60 + ":" + mppn % 60 + "″";
                }
            } else {
                if (mppn % 60 < 10) {
                    voice = mppn / 60 + ":" + 0  + mppn % 60 + " ″";
                } else {
                    voice = mppn / 60 + ":" + mppn % 60  + "″";
                }
            }
        } catch (Exception e) {

        }
        return voice;
    }

    /**
     * Picks a gem icon using a step of one tenth of the stored total. The default total is 5000,
     * so the step is 500: 0 gives icon 0, below 500 icon 1, below 1000 icon 2, and so on. Icon 10
     * covers counts up to step*10-1, here 4999. Anything higher, or unparsable input, gives icon
     * 11, and negative counts fall into icon 1.
     */
    public static int getBaoshiRes(String giftCount){
        try {
            int count = Integer.parseInt(giftCount);
            int i = Integer.parseInt(SPUtils.getInstance().getString("xingyunzhiall", "5000"))/10;
            if (count==0){
                return  R.drawable.ic_baoshi0;
            }else if(count<i){
                return  R.drawable.ic_baoshi1;
            }else if(count<i*2){
                return  R.drawable.ic_baoshi2;
            }else if(count<i*3){
                return  R.drawable.ic_baoshi3;
            }else if(count<i*4){
                return  R.drawable.ic_baoshi4;
            }else if(count<i*5){
                return  R.drawable.ic_baoshi5;
            }else if(count<i*6){
                return  R.drawable.ic_baoshi6;
            }else if(count<i*7){
                return  R.drawable.ic_baoshi7;
            }else if(count<i*8){
                return  R.drawable.ic_baoshi8;
            }else if(count<i*9){
                return  R.drawable.ic_baoshi9;
            }else if(count<i*10-1){
                return  R.drawable.ic_baoshi10;
            }else {
                return  R.drawable.ic_baoshi11;
            }

        }catch (Exception e){
            return  R.drawable.ic_baoshi11;

        }
    }

    /**
     * Divides the number by ten and rounds half up to two decimals, so "125" gives 12.5 and "1"
     * gives 0.1; unparsable or null input gives "0".
     */
    public static String stringToPoint(String string){
        try {
            Double aDouble = Double.parseDouble(string);
            double v = aDouble / 10;
            BigDecimal b = new BigDecimal(v);
            double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            return f1+"";
        }catch (Exception e){
            return "0";
        }

    }

    /**
     * True only when user data exists with a non-empty sound signature and at least one detail
     * entry.
     */
    public  static  boolean canApply(){

        UserData userData = UserManager.getInstance().getUserData();
        if (ObjectUtils.isNotEmpty(userData)&& ObjectUtils.isNotEmpty(userData.getUser_Sig_sound())&&ObjectUtils.isNotEmpty(userData.getUser_detail())&&userData.getUser_detail().size()>0){
            return  true;
        }
        return  false;
    }

    private static  String ip="";

    /**
     * True when the installed version code is greater than the stored VERSION_CODE preference,
     * which defaults to 1; a stored value that is not an int throws.
     */
    public static boolean  isChecked(Context context){
          int VersionCode =EquipmentInfo.getVersionCode(context);
          if (VersionCode > Integer.parseInt(SPUtils.getInstance().getString("VERSION_CODE","1"))){
              return true;
          }else {
              return  false;
          }
    }

    /**
     * Copies the id to the clipboard as plain text; an empty id is ignored.
     */
    public static void copyUserId(Context contexts,String userId){
        if (ObjectUtils.isNotEmpty(userId)){
            ClipboardManager clipboardManager = (ClipboardManager)contexts.getSystemService(contexts.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", userId);
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(clipData);

            }
        }
    }

    /**
     * Loads the SVGA animation from the URL and starts it on the view once it is parsed; load
     * errors are ignored and leave the view as it was.
     */
    public static void notifyHeadFrame(Context mContext, String svga_url, SVGAImageView svgaImageView){
        SVGAParser parser = new SVGAParser(mContext);
        try {
            SVGAAnimUtil.loadAnimation(parser, svga_url, new SVGAAnimUtil.SVGAAnimListener() {
                @Override
                public void onSVGASuccess(SVGAVideoEntity videoItem) {
                    svgaImageView.setVideoItem(videoItem);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onSVGAError() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

        /**
         * Maps a value to one of twelve heart icons. 0 gives ic_love_0, and each band of 20 from 1
         * upward moves one icon (1..19 gives ic_love_1, up to 160..179 giving ic_love_9). 180..198
         * gives ic_love_10, while 199 or more, and negatives, give ic_love_11.
         */
        public static int getLoveRes(int j){
        int resLove=0;
        if( j == 0){
            resLove= R.drawable.ic_love_0;
        }else if (j>0&&j<20 ){
            resLove= R.drawable.ic_love_1;
        }else if (j>=20&&j<40){
            resLove= R.drawable.ic_love_2;
        }else if (j>=40&&j<60){
            resLove= R.drawable.ic_love_3;
        }else if (j>=60&&j<80){
            resLove= R.drawable.ic_love_4;
        }else if(j>=80&&j<100){
            resLove= R.drawable.ic_love_5;
        }else if(j>=100&&j<120){
            resLove= R.drawable.ic_love_6;
        }else if(j>=120&&j<140){
            resLove= R.drawable.ic_love_7;
        }else if(j>=140&&j<160){
            resLove= R.drawable.ic_love_8;
        }else if(j>=160&&j<180){
            resLove= R.drawable.ic_love_9;
        }else if(j>=180&&j<199){
            resLove= R.drawable.ic_love_10;
        }else if(j==199){
            resLove= R.drawable.ic_love_11;
        }else {
            resLove= R.drawable.ic_love_11;
        }
        return resLove;
    }
    /**
     * 判断 是否为空
     */
    public static String isNull(String string){
        // Maps null to an empty string and returns any other value unchanged.
        if (string==null){
            return "";
        }else {
            return string;
        }
    }

}
