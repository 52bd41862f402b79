package com.elderix.tutuyue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.cibao.live.LiveHotFragment;
import com.elderix.screens.ScreenSession;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.vocie.yidui.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app as the system would under Robolectric: starts the activities and services that the
 * app asks for (a running singleTask screen comes back instead), finishes the ones it finishes, and
 * lets the main looper and the backend stand-in's answers settle.
 */
public final class AppDriver {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Activities covered by a later one: paused and stopped until it finishes. */
    private final java.util.Set<ActivityController<? extends Activity>> stopped = new java.util.HashSet<>();

    /** The launcher's intent, as the home screen sends it. */
    public Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (launchMode(intent) == ActivityInfo.LAUNCH_SINGLE_TASK) {
                for (ActivityController<? extends Activity> running : stack) {
                    if (running.get().getClass() == type && !running.get().isFinishing()) {
                        return bringBack(running, intent);
                    }
                }
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                // A start from the launcher begins a new task, whatever earlier tests left behind.
                shadowOf(controller.get()).setIsTaskRoot(true);
            }
            // As the system does: the screen below pauses, the new one comes up, then the one below stops.
            ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            boolean cover = below != null && stopped.add(below);
            if (cover) {
                below.pause();
            }
            controller.setup();
            stack.add(controller);
            if (cover) {
                below.stop();
            }
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The manifest's launch mode for the intent's activity; standard where the manifest doesn't name it. */
    private int launchMode(Intent intent) {
        try {
            return app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException notInManifest) {
            return ActivityInfo.LAUNCH_MULTIPLE;
        }
    }

    /**
     * A singleTask screen that is running comes back as the system brings it back: the screens above it
     * finish, and it takes the new intent in onNewIntent and resumes.
     */
    private Activity bringBack(ActivityController<? extends Activity> running, Intent intent) {
        List<ActivityController<? extends Activity>> above = new ArrayList<>(stack.subList(stack.indexOf(running) + 1, stack.size()));
        if (above.isEmpty()) {
            return running.pause().newIntent(intent).resume().get();
        }
        for (ActivityController<? extends Activity> controller : above) {
            controller.get().finish();
        }
        above.get(above.size() - 1).pause();
        stopped.remove(running);
        running.restart().newIntent(intent).resume();
        for (int i = above.size() - 1; i >= 0; i--) {
            if (!stopped.remove(above.get(i))) {
                above.get(i).stop();
            }
            above.get(i).destroy();
            stack.remove(above.get(i));
        }
        return running.get();
    }

    /** Idles for about {@code millis}, starting what the app starts, and returns the activity on top. */
    public Activity settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                // An intent without a component (the system's permission screen, another app) is not ours to start.
                if (next.getComponent() != null) {
                    start(next);
                }
                continue;
            }
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null) {
                startService(service);
                continue;
            }
            ActivityController<? extends Activity> oldTop = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> controller = stack.get(i);
                if (controller.get().isFinishing()) {
                    if (i > 0) {
                        returnResult(controller.get(), stack.get(i - 1).get());
                    }
                    if (!stopped.remove(controller)) {
                        controller.pause().stop();
                    }
                    controller.destroy();
                    stack.remove(i);
                }
            }
            // The screen that comes back on top restarts and resumes.
            if (oldTop != null && !stack.contains(oldTop) && !stack.isEmpty() && stopped.remove(stack.get(stack.size() - 1))) {
                stack.get(stack.size() - 1).restart().resume();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        return top();
    }

    /** Settles until the top activity is of the given type, or {@code millis} have passed. */
    public Activity settleUntil(Class<? extends Activity> type, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && !type.isInstance(top())) {
            settle(50);
        }
        return settle(200);
    }

    /** A screen started for a result hands its result to the screen below it as it finishes, as the system does. */
    private static void returnResult(Activity done, Activity caller) {
        try {
            shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        } catch (NullPointerException notStartedForResult) {
            // started with startActivity: no result goes back
        }
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * The app's start with a saved login, as LoginActivity leaves it (the phone is registered with
     * {@link OtherUser#PASSWORD} first if the stand-in doesn't know it): ends on MainActivity.
     */
    public Activity launchLoggedIn(String phone, String nick) {
        if (backend.Backend.get().user(phone) == null) {
            backend.Backend.get().register(phone, OtherUser.PASSWORD, nick);
        }
        com.elderix.tutuyue.utils.SharepreferencesUtils.put("user_phone", phone);
        com.elderix.tutuyue.utils.SharepreferencesUtils.put("user_psd", com.elderix.tutuyue.utils.CommonUtils.md5(OtherUser.PASSWORD));
        launch();
        return settleUntil(com.elderix.cibao.main.MainActivity.class, 8000);
    }

    /** Clicks the top activity's view, then lets the click's work and ButterKnife's one-click guard settle. */
    public Activity click(int id) {
        View view = top().findViewById(id);
        if (view == null || !view.performClick()) {
            throw new AssertionError("no clickable view " + id + " on " + top());
        }
        return settle(300);
    }

    /** Clicks the first shown view under the root whose text is {@code text} (or its nearest clickable parent). */
    public static boolean clickText(View root, String text) {
        if (!root.isShown()) {
            return false;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            for (View v = root; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable()) {
                    return v.performClick();
                }
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (clickText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Settles until the top activity shows the text, for up to {@code millis}. */
    public boolean shows(String text, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!visibleTexts().contains(text) && System.currentTimeMillis() < end) {
            settle(100);
        }
        return visibleTexts().contains(text);
    }

    /** Clicks the item or button with this text in the dialog shown last. */
    public void clickInDialog(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog == null || !clickText(dialog.getWindow().getDecorView(), text)) {
            throw new AssertionError("no \"" + text + "\" in the dialog " + dialog);
        }
        settle(300);
    }

    /** As a person picks a file in the gallery that the app opened: a small file of that name goes back as the gallery's result. */
    public void pick(String name) throws java.io.IOException {
        Activity gallery = top();
        if (!gallery.getClass().getName().startsWith("com.luck.picture.lib.")) {
            throw new AssertionError("no gallery on top: " + gallery);
        }
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        }
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(file.getPath());
        media.setCompressPath(file.getPath());
        media.setCutPath(file.getPath());
        List<com.luck.picture.lib.entity.LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        gallery.setResult(Activity.RESULT_OK, com.luck.picture.lib.PictureSelector.putIntentResult(picked));
        gallery.finish();
        settle(300);
    }

    /** The hot list (the live tab's first page) on the top screen once its view is made, or null. */
    private Fragment hotList() {
        for (Fragment f : ((FragmentActivity) top()).getSupportFragmentManager().getFragments()) {
            for (Fragment page : f.getChildFragmentManager().getFragments()) {
                for (Fragment hot : page.getChildFragmentManager().getFragments()) {
                    if (hot instanceof LiveHotFragment && hot.getView() != null) {
                        return hot;
                    }
                }
            }
        }
        return null;
    }

    /** The row of the room in the hot list's top rooms, scrolled to; or null while it isn't listed. */
    public View roomRow(String name) {
        Fragment hot = hotList();
        RecyclerView list = hot == null ? null : hot.getView().findViewById(R.id.recycle_view);
        List<?> rows = list == null ? List.of() : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (name.equals(((RoomListResponse) rows.get(i)).getRoom_name())) {
                list.scrollToPosition(i);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }

    /** Clicks the room in the hot list once it shows it, a second after any other entry (the list's repeat guard). */
    public void enterFromHotList(String name) throws InterruptedException {
        settle(1000);
        if (!ScreenSession.waitFor(() -> hotList() != null && clickText(hotList().getView(), "#" + name))) {
            throw new AssertionError("no room " + name + " in the hot list");
        }
        settle(300);
    }

    /** Turns the screen: the top activity is destroyed and made again from its saved state, as the system does. */
    public Activity recreate() {
        stack.get(stack.size() - 1).recreate();
        return settle(300);
    }

    /** Presses back on the top activity. */
    public Activity back() {
        top().onBackPressed();
        return settle(300);
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts a person sees on the top activity, in layout order. */
    public List<String> visibleTexts() {
        return texts(top().getWindow().getDecorView());
    }

    /** The texts a person sees under the view (a fragment's, a dialog's), in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                texts.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the top activity's window into a PNG file. */
    public File screenshot(File file) throws Exception {
        View root = top().getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
