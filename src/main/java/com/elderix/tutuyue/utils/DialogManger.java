/*
 * Shows queued popups one at a time over the current top screen, and from the recommend popup
 * sends greeting texts and records them in the local database. showTopDialog takes one DialogType
 * from MyApp.mDialogQueue and picks a builder by its type code. The static isDialogshow flag
 * blocks any further popup until the current one ends. Dismissing any DialogPlus built here except
 * the recommend one clears the flag and calls showTopDialog again, and releaseQueue does the same
 * when data can't be shown, so the queue drains in order. The recommend send path fills the paired
 * saveMsgData and saveMsgUids lists, and saveSelfMessage then saves each entry in turn, chaining
 * itself through RxJava.
 */
package com.elderix.tutuyue.utils;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.elderix.cibao.Login.CompleteMaterialActivity;
import com.elderix.cibao.Login.LoginActivity;
import com.elderix.cibao.bean.message.RecentConnectNews;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.model.data.RL1Data;
import com.elderix.project.model.data.RecommendListData;
import com.elderix.project.module.encounter.IntimacyActivity;
import com.elderix.project.module.home.adapter.RecommendAdapter;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.bean.DialogType;
import com.elderix.tutuyue.bean.MenureserveResponse;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.mvpactivity.login.SplashActivity;
import com.elderix.tutuyue.mvpactivity.messages.AVChatActivity;
import com.elderix.tutuyue.mvpactivity.messages.RookieBenefitsActivity;
import com.vocie.yidui.R;
import com.bralaren.gen.RecentConnectNewsDao;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogManger {

	/**
	 * True from the moment showTopDialog takes a queue item until that popup ends; while set,
	 * showTopDialog returns without polling. Each builder has to clear it, through a dismiss
	 * listener, releaseQueue or its catch block, before the next item can show.
	 */
	public static boolean isDialogshow;
	/**
	 * Picture URL and user id of the other user, picked by showRL1Dialog or showRL2Dialog; as
	 * statics, they hold only the most recent popup's values.
	 */
	private static String sendHeadUrl = "";

	private static String sendUserId = "";
	/**
	 * Message being saved by saveSelfMessage, written on the caller's thread and read inside its
	 * io-thread subscribe; the chained saves keep only one in flight at a time.
	 */
	private static MsgBean currentMsgbean;
	/**
	 * Parallel to saveMsgUids: index i of each list describes the same sent greeting. The send
	 * click fills both, and saveSelfMessage consumes them from the head.
	 */
	private static List<RecommendListData> saveMsgData = new ArrayList<>();
	private static List<String> saveMsgUids = new ArrayList<>();
	/**
	 * Last millisecond value handed out by getUuid, so the next id is always larger.
	 */
	private static long lastUuidTime;

	/**
	 * Only type 14 uses the activity argument; every other builder looks up
	 * ActivityUtils.getTopActivity() itself. If a guard below returns early, the queue is not
	 * touched, so a later call can still show the item.
	 */
	public static void showTopDialog(Activity activity) {
		Activity topActivity = ActivityUtils.getTopActivity();
		if (topActivity == null) return;
		// Splash, login, profile-completion, rookie-benefit and call screens never get a queued
		// popup on top of them.
		if (topActivity instanceof SplashActivity||topActivity instanceof LoginActivity||topActivity instanceof CompleteMaterialActivity||
				topActivity instanceof RookieBenefitsActivity||topActivity instanceof AVChatActivity){
			return;
		}
		// While the app is in the background, nothing is polled and items wait in the queue.
		if (com.blankj.utilcode.util.AppUtils.isAppForeground()) {
			if (isDialogshow) return;
			if (MyApp.mDialogQueue != null && MyApp.mDialogQueue.size() != 0) {
				// poll removes the head item, so each queued item is dispatched at most once, even
				// if its builder later fails.
				DialogType type = MyApp.mDialogQueue.poll();
				if (type != null) {
					// Set before dispatch so that any showTopDialog call made while a builder runs
					// returns early, unless releaseQueue clears the flag first.
					isDialogshow = true;
					// The type code also fixes the data type: 2 carries a MenureserveResponse, 5
					// and 6 a SocketEvent, 4 an image URL string, 7, 9, 10 and 11 a JSON string, 8
					// and 13 a dash-separated string, and 14 no data.
					switch (type.getType()) {
						case 2:
							showType2(type);
							break;
						case 4:
							showCall(type);
							break;
						case 5:
//							魅力等级提升-SocketEvent
							showMeiliDialog(type);
							break;
						case 6:
//							财富等级提升-SocketEvent
							showCaifuDialog(type);
							break;
						case 8:
//							爱情树九生一世-String
							showLove9Dialog(type);
							break;
						case 9:
//						亲密关系1-CP-String
							showRL2Dialog(type, 1);
							break;
						case 10:
//						亲密关系2-吉友-String
							showRL2Dialog(type, 2);
							break;
						case 11:
//						亲密关系3-闺蜜-String
							showRL2Dialog(type, 3);
							break;
						case 7:
//						亲密关系4-String
							showRL1Dialog(type);
							break;
						case 13:
//						邀请加入公会-String
							showInviteGonghui((String) type.getData());
							break;
						case 14:
//							推荐搭讪对象
							showRecommendDialog(activity);
							break;
					}
				}
			}
		}
	}

	/**
	 * The event's status code is shown as the new wealth level; a null event shows nothing.
	 */
	private static void showCaifuDialog(DialogType type) {
		SocketEvent data = (SocketEvent) type.getData();
		if (data!=null){
			CommonUtils.showLevelChangeDialog(ActivityUtils.getTopActivity(), "财富升级", "恭喜您财富等级升到"+data.getStatusCode()+"级");
		}
	}
	/**
	 * Same as showCaifuDialog, with the status code shown as the new charm level.
	 */
	private static void showMeiliDialog(DialogType type) {
		SocketEvent data = (SocketEvent) type.getData();
		if (data!=null){
			CommonUtils.showLevelChangeDialog(ActivityUtils.getTopActivity(), "魅力升级", "恭喜您魅力升到"+data.getStatusCode()+"级");
		}
	}

	/**
	 * Shows a cancelable full-image popup for the URL in the data. Tapping the image or cancelling
	 * it dismisses it, and on dismiss SocketApi.receiveTonghua is called before the queue moves
	 * on.
	 */
	private static void showCall(DialogType type) {
		try {
			String data = (String) type.getData();
			DialogPlus dialogReport = DialogPlus.newDialog(ActivityUtils.getTopActivity())
					.setBackgroundColorResId(R.color.transparent)
					.setOverlayBackgroundResource(R.color.transparent_40)
					.setContentHolder(new ViewHolder(R.layout.dialog_img))
					.setGravity(Gravity.CENTER)
					.setCancelable(true)
					.setOnDismissListener(new OnDismissListener() {
						@Override
						public void onDismiss(DialogPlus dialog) {
							SocketApi.receiveTonghua();
							isDialogshow =false;
							DialogManger.showTopDialog(ActivityUtils.getTopActivity());
						}
					})
					.create();
			View holderView = dialogReport.getHolderView();
			ImageView iv = (ImageView) holderView.findViewById(R.id.iv);
			if (iv == null) return;
			// Only a non-empty URL ending in .png, .jpg or .gif is shown. For example "a.webp" or
			// "" skips straight to the next queued popup.
			if (!TextUtils.isEmpty(data) && (data.endsWith(".png") || data.endsWith(".jpg") || data.endsWith(".gif"))) {
					ImageLoader.displayImg(ActivityUtils.getTopActivity(), data, iv);
					isDialogshow = true;
					dialogReport.show();
			} else {
				releaseQueue();
			}
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialogReport.dismiss();
				}
			});
		} catch (Exception e) {
			// A failure clears the flag but doesn't poll again, so the queue resumes on the next
			// showTopDialog call.
			e.printStackTrace();
			isDialogshow = false;
		}

	}

	private static void showType2(DialogType type) {
		MenureserveResponse data = (MenureserveResponse) type.getData();
		// The data must be a MenureserveResponse; a null value throws here.
		showUpdateDialog(data.isMandatory(), data.getDownAddress(), data.getDescribe(), data.getVer_audi());
	}

	/**
	 * Clears the flag at once because the update UI comes from DownloadManager and not from a
	 * DialogPlus. The next queued popup is only tried when a button of that update UI is clicked.
	 * versionName is parsed as the version code, so it must be a plain integer: "105" gives code
	 * 105, while "1.0.5" throws NumberFormatException.
	 */
	private static void showUpdateDialog(boolean isMandatory, String apkUrl, String description, String versionName) {
		isDialogshow = false;
		UpdateConfiguration configuration = new UpdateConfiguration()
				.setEnableLog(false)
				//下载完成自动跳动安装页面
				.setJumpInstallPage(true)
				//设置是否显示通知栏进度
				.setShowNotification(true)
				//设置是否提示后台下载toast
				.setShowBgdToast(!isMandatory)
				.setButtonClickListener(new OnButtonClickListener() {
					@Override
					public void onButtonClick(int id) {
						showTopDialog(ActivityUtils.getTopActivity());
					}
				})
				//设置强制更新
				.setForcedUpgrade(isMandatory);
		DownloadManager.getInstance(ActivityUtils.getTopActivity())
				.setApkName("ppdj.apk")
				.setApkUrl(apkUrl)
				.setSmallIcon(R.mipmap.ic_launcher)
				.setShowNewerToast(true)
				.setConfiguration(configuration)
				.setApkVersionCode(Integer.parseInt(versionName))
				.setApkVersionName(versionName)
				.setApkDescription(description)
				.download();
	}

	/**
	 * Parses the JSON data into RL1Data and shows a popup that can't be cancelled, closed only by
	 * iv_close or tv_build. tv_build opens IntimacyActivity with the other user's picture and id.
	 * The popup is shown only when both the background URL and the user list are non-empty;
	 * otherwise releaseQueue moves on.
	 */
	private static void showRL1Dialog(DialogType type) {
		try {
			String data = (String) type.getData();
			RL1Data rl1Data = new Gson().fromJson(data, RL1Data.class);
			DialogPlus dialogReport = DialogPlus.newDialog(ActivityUtils.getTopActivity())
					.setBackgroundColorResId(R.color.transparent)
					.setOverlayBackgroundResource(R.color.transparent_40)
					.setContentHolder(new ViewHolder(R.layout.dialog_rl1))
					.setGravity(Gravity.CENTER)
					.setOnDismissListener(new OnDismissListener() {
						@Override
						public void onDismiss(DialogPlus dialog) {
							isDialogshow =false;
							DialogManger.showTopDialog(ActivityUtils.getTopActivity());
						}
					})
					.setCancelable(false)
					.create();
			View holderView = dialogReport.getHolderView();
			ImageView iv_head = (ImageView) holderView.findViewById(R.id.iv_head);
			TextView tv_build = (TextView) holderView.findViewById(R.id.tv_build);
			TextView tv_desc = (TextView) holderView.findViewById(R.id.tv_desc);
			ImageView iv_bg = (ImageView) holderView.findViewById(R.id.iv_bg);
			ImageView iv_close = (ImageView) holderView.findViewById(R.id.iv_close);
			if (iv_head == null) return;
			if (!TextUtils.isEmpty(rl1Data.getUser_relat_showbg())) {
				if (!ObjectUtils.isNotEmpty(rl1Data) || !ObjectUtils.isNotEmpty(rl1Data.getData())) {
					releaseQueue();
					return;
				}
				// Picks the entry whose userid isn't the current user's. For a list [me, other],
				// the popup shows other's picture and name. If several entries qualify, the last
				// one wins, both for the view and for the static send fields.
				for (RL1Data.DataBean datum : rl1Data.getData()) {
					if (!datum.getUserid().equals(UserManager.getInstance().getUserId())) {
						ImageLoader.displayCircleImg(MyApp.getAppContext(), datum.getUser_pic(), iv_head);
						tv_desc.setText("你与" + datum.getUsername() + "的亲密值已达100%可以建立关系了");
						sendHeadUrl = datum.getUser_pic();
						sendUserId = datum.getUserid();
					}
				}
				dialogReport.show();
				isDialogshow =true;
			} else {
				releaseQueue();
			}
			// The background is loaded whether or not the popup was shown above.
			if (ObjectUtils.isNotEmpty(rl1Data.getUser_relat_showbg())){
				ImageLoader.displayImg(MyApp.getAppContext(), rl1Data.getUser_relat_showbg(), iv_bg);
			}
			tv_build.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The bundle is filled from the static fields set in the loop above, under the
					// keys "sendHeadUrl" and "sendUserId".
					dialogReport.dismiss();
					Bundle bundle = new Bundle();
					bundle.putString("sendHeadUrl", sendHeadUrl);
					bundle.putString("sendUserId", sendUserId);
					ActivityUtils.startActivity(bundle, IntimacyActivity.class);
				}
			});
			iv_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialogReport.dismiss();
				}
			});
		}catch (Exception e){
			e.printStackTrace();
			isDialogshow = false;
		}
	}

	/**
	 * The data is split on "-" into [id, head URL, text, background URL], and no field may contain
	 * a dash. For example "42-h.png-hi-bg.png" shows h.png and "hi", and Agree sends
	 * sendLove7("42", 1). With fewer than four parts, an ArrayIndexOutOfBoundsException is caught
	 * below and the flag is cleared.
	 */
	private static void showLove9Dialog(DialogType type) {
		try {
			String data = (String) type.getData();
			String[] split = data.split("-");
			DialogPlus dialogReport = DialogPlus.newDialog(ActivityUtils.getTopActivity())
					.setBackgroundColorResId(R.color.transparent)
					.setOverlayBackgroundResource(R.color.transparent_40)
					.setContentHolder(new ViewHolder(R.layout.dialog_love9))
					.setGravity(Gravity.CENTER)
					.setOnDismissListener(new OnDismissListener() {
						@Override
						public void onDismiss(DialogPlus dialog) {
							isDialogshow =false;
							DialogManger.showTopDialog(ActivityUtils.getTopActivity());
						}
					})
					.setCancelable(false)
					.create();
			View holderView = dialogReport.getHolderView();
			ImageView iv_head = (ImageView) holderView.findViewById(R.id.iv_head);
			ImageView iv_refuse = (ImageView) holderView.findViewById(R.id.iv_refuse);
			ImageView iv_agree = (ImageView) holderView.findViewById(R.id.iv_agree);
			TextView tv_desc = (TextView) holderView.findViewById(R.id.tv_desc);
			ImageView iv_bg = (ImageView) holderView.findViewById(R.id.iv_bg);
			ImageView iv_close = (ImageView) holderView.findViewById(R.id.iv_close);
			if (iv_head == null) return;
			// An empty head URL, as in "42--hi-bg.png", releases the queue without showing the
			// popup.
			if (!TextUtils.isEmpty(split[1])) {
					ImageLoader.displayCircleImg(MyApp.getAppContext(), split[1], iv_head);
					tv_desc.setText(split[2]);
					dialogReport.show();
					isDialogshow = true;
			} else {
				releaseQueue();
			}
			// This is reached even when the popup wasn't shown, so split[3] must exist in both
			// cases.
			if (ObjectUtils.isNotEmpty(split[3])) {
				ImageLoader.displayImg(MyApp.getAppContext(), split[3], iv_bg);
			}
			iv_refuse.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Refuse answers with 0 and agree with 1, both for the id in split[0]; close
					// sends nothing.
					SocketApi.sendLove7(split[0], 0);
					dialogReport.dismiss();
				}
			});
			iv_agree.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SocketApi.sendLove7(split[0], 1);
					dialogReport.dismiss();
				}
			});
			iv_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialogReport.dismiss();
				}
			});
		}catch (Exception e){
			e.printStackTrace();
			isDialogshow = false;
		}
	}


	/**
	 * Shows the relationship-upgrade popup for relationType 1, 2 or 3, which selects the icon,
	 * button background and level text colour; any other value keeps the layout's defaults. Like
	 * showRL1Dialog, it is gated on a non-empty background and user list. Only tv_build dismisses
	 * it, and that button does not open any screen.
	 */
	private static void showRL2Dialog(DialogType type, int relationType) {
		try {
			String data = (String) type.getData();
			RL1Data rl1Data = new Gson().fromJson(data, RL1Data.class);
			DialogPlus dialogReport = DialogPlus.newDialog(ActivityUtils.getTopActivity())
					.setBackgroundColorResId(R.color.transparent)
					.setOverlayBackgroundResource(R.color.transparent_40)
					.setContentHolder(new ViewHolder(R.layout.dialog_rl2))
					.setGravity(Gravity.CENTER)
					.setOnDismissListener(new OnDismissListener() {
						@Override
						public void onDismiss(DialogPlus dialog) {
							isDialogshow =false;
							DialogManger.showTopDialog(ActivityUtils.getTopActivity());
						}
					})
					.setCancelable(false)
					.create();
			View holderView = dialogReport.getHolderView();

			TextView tv_build = (TextView) holderView.findViewById(R.id.tv_build);
			TextView tv_desc = (TextView) holderView.findViewById(R.id.tv_desc);
			ImageView iv_bg = (ImageView) holderView.findViewById(R.id.iv_bg);
			TextView tv_relation = (TextView) holderView.findViewById(R.id.tv_relation);
			ImageView iv_head_left = (ImageView) holderView.findViewById(R.id.iv_head_left);
			ImageView iv_head_frame_left = (ImageView) holderView.findViewById(R.id.iv_head_frame_left);
			ImageView iv_head_right = (ImageView) holderView.findViewById(R.id.iv_head_right);
			ImageView iv_head_frame_right = (ImageView) holderView.findViewById(R.id.iv_head_frame_right);
			ImageView iv_relation = (ImageView) holderView.findViewById(R.id.iv_relation);
			// Both head pictures, each with the same frame icon, are filled only for exactly two
			// users: index 0 on the left and index 1 on the right. Any other count leaves the head
			// views as in the layout.
			if (ObjectUtils.isNotEmpty(rl1Data.getData()) && rl1Data.getData().size() == 2) {
				ImageLoader.displayCircleImg(ActivityUtils.getTopActivity(), rl1Data.getData().get(0).getUser_pic(), iv_head_left);
				ImageLoader.displayImg(ActivityUtils.getTopActivity(),  rl1Data.getUser_rele_icon(), iv_head_frame_left);
				ImageLoader.displayImg(ActivityUtils.getTopActivity(),  rl1Data.getUser_rele_icon(), iv_head_frame_right);
				ImageLoader.displayCircleImg(ActivityUtils.getTopActivity(), rl1Data.getData().get(1).getUser_pic(), iv_head_right);
			}
			tv_relation.setText(rl1Data.getUser_relat_lev());
			if (relationType == 1) {
				iv_relation.setImageResource(R.drawable.cp);
				tv_build.setBackgroundResource(R.drawable.btn1_shape_selector);
				tv_relation.setTextColor(ColorUtils.getColor(R.color.color_E76CFE));
			} else if (relationType == 2) {
				iv_relation.setImageResource(R.drawable.jiyou);
				tv_build.setBackgroundResource(R.drawable.btn2_shape_selector);
				tv_relation.setTextColor(ColorUtils.getColor(R.color.color_41A1F7));
			} else if (relationType == 3) {
				iv_relation.setImageResource(R.drawable.guimi);
				tv_build.setBackgroundResource(R.drawable.btn3_shape_selector);
				tv_relation.setTextColor(ColorUtils.getColor(R.color.color_F95295));
			}
			if (!TextUtils.isEmpty(rl1Data.getUser_relat_showbg())) {
				if (!ObjectUtils.isNotEmpty(rl1Data) || !ObjectUtils.isNotEmpty(rl1Data.getData())) {
					releaseQueue();
					return;
				}
				// The text has the same value on every pass; the loop matters because it sets the
				// static send fields from the last entry that isn't the current user.
				for (RL1Data.DataBean datum : rl1Data.getData()) {
					if (!datum.getUserid().equals(UserManager.getInstance().getUserId())){
						tv_desc.setText("友谊的小船变的更加稳固了\n亲密值提升到"+rl1Data.getUser_alllove());
						sendHeadUrl = datum.getUser_pic();
						sendUserId = datum.getUserid();
					}
				}
				dialogReport.show();
				isDialogshow =true;

			} else {
				releaseQueue();
			}
			if (ObjectUtils.isNotEmpty(rl1Data.getUser_relat_showbg())){
				ImageLoader.displayImg(MyApp.getAppContext(), rl1Data.getUser_relat_showbg(), iv_bg);
			}
			tv_build.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialogReport.dismiss();
				}
			});
		}catch (Exception e){
			e.printStackTrace();
			isDialogshow = false;
		}
	}

	/**
	 * Data is "id-text": the text fills tv_content, and the id is answered through
	 * SocketApi.sendM114 with 1 for iv_sure and 0 for iv_cancel. The method doesn't read
	 * isDialogshow itself, but its dismiss listener still clears the flag and moves to the next
	 * queued popup.
	 */
	public static void showInviteGonghui(String data) {
		// A value with no dash leaves split with one element, so split[1] below throws.
		String[] split = data.split("-");
		DialogPlus dialogPlus = DialogUtils.getDialog40(ActivityUtils.getTopActivity(), R.layout.dialog_invite_gonghui, Gravity.CENTER, false,
				new OnClickListener() {
					@Override
					public void onClick(DialogPlus dialog, View view) {
						if (view.getId() == R.id.iv_cancel) {
							SocketApi.sendM114(split[0],  0);
							dialog.dismiss();
						}
					}
				},
				new OnDismissListener() {
					@Override
					public void onDismiss(DialogPlus dialog) {
						isDialogshow = false;
						DialogManger.showTopDialog(ActivityUtils.getTopActivity());
					}
				});
		View holderView = dialogPlus.getHolderView();
		TextView tvContent = holderView.findViewById(R.id.tv_content);
		ImageView ivSure = holderView.findViewById(R.id.iv_sure);
		ivSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SocketApi.sendM114(split[0],  1);
				dialogPlus.dismiss();
			}
		});
		tvContent.setText(split[1]);
		dialogPlus.show();
	}

	/**
	 * Fetches recommended users, shows them in a three-column grid, and lets the user tick any
	 * number of them. Send then greets every ticked user. The popup appears only after a
	 * successful, non-empty response. Its dismiss clears the flag without polling the queue, so
	 * the next item waits for another showTopDialog call.
	 */
	private static void showRecommendDialog(Activity activity) {
		DialogPlus dialogPlus = DialogUtils.getDialog40(activity, R.layout.dialog_chat_up_once, Gravity.CENTER, false, new OnClickListener() {
			@Override
			public void onClick(DialogPlus dialog, View view) {
			}
		}, new OnDismissListener() {
			@Override
			public void onDismiss(DialogPlus dialog) {
				isDialogshow = false;
			}
		});
		View holderView = dialogPlus.getHolderView();
		RecyclerView recyclerView = holderView.findViewById(R.id.recyclerView);
		TextView tvSend = holderView.findViewById(R.id.tv_send);
		TextView tvShowAgain = holderView.findViewById(R.id.tv_show_again);
		ImageView ivClose = holderView.findViewById(R.id.iv_close);

		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
		RecommendAdapter recommendAdapter = new RecommendAdapter();
		recyclerView.setAdapter(recommendAdapter);

		UserData userData = UserManager.getInstance().getUserData();
		// Without user data no request is made, and the flag is cleared so later popups aren't
		// blocked.
		if (ObjectUtils.isEmpty(userData)) {
			isDialogshow = false;
			return;
		}
		List<RecommendListData> recommendListDataList = new ArrayList<>();
		Map<String, String> request = new HashMap<>();
		request.put("userid", UserManager.getInstance().getUserId());
		// The boolean sex flag is sent as "1" for true and "0" for false.
		request.put("usersex", userData.getUser_sex() ? "1" : "0");
		// The signature covers only the entries present when it is computed, so it has to be added
		// after userid and usersex.
		request.put("sign", CommonUtils.signAfterMd5(request));
		PPHttp.get("piaoliupingindex_get_user_info.aspx")
				.params(request)
				.execute(new EduHttpCallBack<List<RecommendListData>>() {
					@Override
					public void onHttpSuccess(List<RecommendListData> response) {
						// On an empty list or an HTTP error the popup is never shown, and only the
						// flag is reset.
						if (ObjectUtils.isNotEmpty(response) && response.size() > 0) {
							recommendListDataList.clear();
							recommendListDataList.addAll(response);
							recommendAdapter.setNewData(recommendListDataList);
							dialogPlus.show();
						} else {
							isDialogshow = false;
						}
					}

					@Override
					public void onHttpError(String code, String msg) {
						isDialogshow = false;
					}
				});

		recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Flips the checked state stored on the item itself; setNewData is then called
				// with the same list to redraw the grid.
				recommendListDataList.get(position).setChecked(!recommendListDataList.get(position).isChecked());
				recommendAdapter.setNewData(recommendListDataList);
			}
		});

		tvShowAgain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				tvShowAgain.setSelected(!tvShowAgain.isSelected());
			}
		});

		tvSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clears any batch left from an earlier send, including entries a failed save
				// chain left behind.
				saveMsgData.clear();
				saveMsgUids.clear();
				boolean success = false;
				for (int i = 0; i < recommendListDataList.size(); i++) {
					if (recommendListDataList.get(i).isChecked()) {
						// Each ticked user gets a fresh id, appended to saveMsgUids at the same
						// index as the user in saveMsgData.
						String uid = getUuid();
						SocketApi.sendText(recommendListDataList.get(i).getUserid(), "你好", uid,getTime());
						saveMsgData.add(recommendListDataList.get(i));
						saveMsgUids.add(uid);
						success = true;
					}
				}
				if (!success) {
					ToastUtils.showShort("搭讪对象不能为空哦~");
				} else {
					// Starts the save chain with the first recipient; each finished save moves on
					// to the next one.
					saveSelfMessage(saveMsgData.get(0));
					// Preferences are written only after at least one greeting is sent; closing
					// the popup changes neither value.
					SPUtils.getInstance().put("SHOW_RECOMMEND", tvShowAgain.isSelected());
					// Only the day of the month, from 1 to 31, is stored.
					SPUtils.getInstance().put("RECOMMEND_DAY", Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
					dialogPlus.dismiss();
				}
			}
		});

		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialogPlus.dismiss();
			}
		});
	}

	/**
	 * Message id derived from the current millisecond time. A call in the same millisecond as the
	 * previous one uses the next millisecond, so successive ids differ.
	 */
	private static String getUuid() {
		long now = System.currentTimeMillis();
		// For example, if lastUuidTime is 1000 and the clock reads 1000, or reads 998 after
		// stepping back, the id uses 1001 instead.
		if (now <= lastUuidTime) now = lastUuidTime + 1;
		lastUuidTime = now;
		return CommonUtils.convertStringN(now);
	}

	/**
	 * Used when a builder decides not to show its popup: it frees the flag and tries the next
	 * queued item at once.
	 */
	private static void releaseQueue() {
		isDialogshow = false;
		showTopDialog(ActivityUtils.getTopActivity());
	}

	private static String getTime() {
		// Whole seconds since the epoch as a string; for example, 5123 ms gives "5".
		return System.currentTimeMillis() / 1000+"";
	}

	/**
	 * Captures the greeting in currentMsgbean on the calling thread. On an io thread it then
	 * inserts a self-sent MsgBean and updates or creates the RecentConnectNews row for the
	 * receiver and the current user. When done, the main thread drops the head of both paired
	 * lists and calls this method again for the new head, so saves run one at a time in selection
	 * order.
	 */
	private static void saveSelfMessage(RecommendListData data) {
		currentMsgbean = new MsgBean();
		currentMsgbean.setContent("你好");
		currentMsgbean.setSendTime(System.currentTimeMillis()/1000+"");
		currentMsgbean.setNewsType(0);
		currentMsgbean.setUserSendId(data.getUserid());
		currentMsgbean.setCurrentUserId(UserManager.getInstance().getUserId());
		// The head uid matches the head of saveMsgData, which is the data argument passed in by
		// both callers.
		currentMsgbean.setUid(saveMsgUids.get(0));
		currentMsgbean.setUserName(data.getUsernmae());
		currentMsgbean.setRecHeadUrl(data.getUserpic());
		Observable<MsgBean> observable = Observable.create(new ObservableOnSubscribe<MsgBean>() {
			@Override
			public void subscribe(@NonNull ObservableEmitter<MsgBean> emitter) throws Exception {
				MsgBean msgBean = new MsgBean();
				// The sender's picture and name come from the current user, or are empty when no
				// user data is loaded.
				msgBean.setHeadUrl(UserManager.getInstance().getUserData() != null ? CommonUtils.isNull(UserManager.getInstance().getUserData().getUser_pic()) : "");
				msgBean.setUserName(UserManager.getInstance().getUserData() != null ? CommonUtils.isNull(UserManager.getInstance().getUserData().getName_nike()) : "");
				msgBean.setIsRead(true);
				msgBean.setIsSelf(true);
				msgBean.setGiftRecName(currentMsgbean.getGiftRecName());
				msgBean.setContent(currentMsgbean.getContent());
				msgBean.setNewsType(currentMsgbean.getNewsType());
				msgBean.setSendTime(TextUtils.isEmpty(currentMsgbean.getSendTime())?System.currentTimeMillis()/1000+"":currentMsgbean.getSendTime());
				msgBean.setRedPacDesc(currentMsgbean.getRedPacDesc());
				msgBean.setRedPacID(currentMsgbean.getRedPacID());
				msgBean.setUid(currentMsgbean.getUid());
				msgBean.setUserSendId(currentMsgbean.getUserSendId());
				msgBean.setRecHeadUrl(currentMsgbean.getRecHeadUrl());
				// Unlike currentMsgbean, which took the current user id from UserManager, this
				// copy reads it from preferences; the conversation lookup below uses this value.
				msgBean.setCurrentUserId(SharepreferencesUtils.getString("user_ID", ""));
				msgBean.setGiftCount(currentMsgbean.getGiftCount());
				msgBean.setGiftPic(currentMsgbean.getGiftPic());
				msgBean.setGiftName(currentMsgbean.getGiftName());
				msgBean.setGiftEffect(currentMsgbean.getGiftEffect());
				msgBean.setSortpos(System.currentTimeMillis());
				DbHelper.getInstance().getDaoSession().getMsgBeanDao().insert(msgBean);
				// Looks for an existing conversation row for this receiver and current user; only
				// the first match is updated.
				List<RecentConnectNews> recentConnectNews = DbHelper.getInstance().getDaoSession().getRecentConnectNewsDao().queryBuilder()
						.where(RecentConnectNewsDao.Properties.UserSendId.eq(msgBean.getUserSendId()), RecentConnectNewsDao.Properties.CurrentUserId.eq(msgBean.getCurrentUserId()))
						.list();
				if (recentConnectNews != null && recentConnectNews.size() > 0) {
					RecentConnectNews news = recentConnectNews.get(0);
					// Subtracts this conversation's unread count from the stored total and clamps
					// it at zero. For example, a total of 5 with 3 unread here gives 2, and a
					// total of 2 with 3 unread gives 0.
					int secretUnReadCount = (int) SharepreferencesUtils.get("secret_news_unread_count", 0);
					int total = secretUnReadCount - news.getUnReadCount();
					if (total <= 0) {
						SharepreferencesUtils.put("secret_news_unread_count", 0);
					} else {
						SharepreferencesUtils.put("secret_news_unread_count", secretUnReadCount - news.getUnReadCount());
					}
					news.setUnReadCount(0);
					// This path always saves newsType 0; a type other than 0, 1, 7 or 19 leaves
					// the row's command unchanged.
					if (msgBean.getNewsType() == 0) {
						news.setCmd("W1");
					} else if (1 == msgBean.getNewsType()) {
						news.setCmd("W2");
					} else if (7 == msgBean.getNewsType()) {
						news.setCmd("W9");
					} else if (19 == msgBean.getNewsType()) {
						news.setCmd("W24");
					}
					news.setUserName(currentMsgbean.getUserName() );
					news.setGiftCount(msgBean.getGiftCount());
					news.setLatestSendContent(msgBean.getContent());
					news.setLatestSendTime(TextUtils.isEmpty(msgBean.getSendTime())?System.currentTimeMillis()/1000+"":msgBean.getSendTime());
					news.setRedPacDesc(CommonUtils.isNull(msgBean.getRedPacDesc()));
					news.setRedPacID(CommonUtils.isNull(msgBean.getRedPacID()));
					// Sort position is in seconds, cast to int, unlike the MsgBean's millisecond
					// sortpos.
					news.setSortpos((int) (System.currentTimeMillis() / 1000));
					DbHelper.getInstance().getDaoSession().getRecentConnectNewsDao().update(news);
				} else {
					// First message to this user: a new row starts with no unread count and the
					// receiver's picture as its header.
					RecentConnectNews news = new RecentConnectNews();
					news.setUnReadCount(0);
					news.setHeadUrl(currentMsgbean.getRecHeadUrl());
					news.setUserSendId(msgBean.getUserSendId());
					news.setCurrentUserId(msgBean.getCurrentUserId());
					if (msgBean.getNewsType() == 0) {
						news.setCmd("W1");
					} else if (1 == msgBean.getNewsType()) {
						news.setCmd("W2");
					} else if (7 == msgBean.getNewsType()) {
						news.setCmd("W9");
					} else if (19 == msgBean.getNewsType()) {
						news.setCmd("W24");
					}
					news.setGiftCount(msgBean.getGiftCount());
					news.setLatestSendContent(msgBean.getContent());
					news.setLatestSendTime(TextUtils.isEmpty(msgBean.getSendTime())?System.currentTimeMillis()/1000+"":msgBean.getSendTime());
					news.setRedPacDesc(CommonUtils.isNull(msgBean.getRedPacDesc()));
					news.setRedPacID(CommonUtils.isNull(msgBean.getRedPacID()));
					news.setUserName(currentMsgbean.getUserName());
					news.setSortpos((int) (System.currentTimeMillis() / 1000));
					DbHelper.getInstance().getDaoSession().getRecentConnectNewsDao().insert(news);
				}
				// Emitted only after all database writes finish, so the next save in the chain
				// can't overlap this one.
				emitter.onNext(msgBean);
			}
		});
		observable.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<MsgBean>() {
					@Override
					public void accept(@NonNull MsgBean msgBean) throws Exception {
						// save the remaining selected recipients one after another
						if (saveMsgData.size()>0){
							// Drops the entry just saved from both lists at the same index, which
							// keeps them paired.
							saveMsgData.remove(0);
							saveMsgUids.remove(0);
							if (saveMsgData.size()>0){
								saveSelfMessage(saveMsgData.get(0));
							}
						}
					}
				}, new Consumer<Throwable>() {
					// Errors are ignored: a failed save ends the chain, and the remaining entries
					// stay in the lists until the next send clears them.
					@Override
					public void accept(@NonNull Throwable throwable) throws Exception {

					}
				}, new Action() {
					@Override
					public void run() throws Exception {

					}
				});
	}
}
