/*
 * Stand-in for Sony's Smart Connect host app with a SmartWatch 2 attached (a program and a device
 * that can't be had here), run under Robolectric. It sends the host's intents to the extension's
 * receiver, hands the service starts that the receiver asks for to the service, and draws the
 * broadcasts that the extension sends to the host's package on a watch screen of inflated views.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.sonyericsson.extras.liveware.extension.util.ExtensionService;
import com.sonyericsson.extras.liveware.extension.util.control.ControlExtension;
import com.sonyericsson.extras.liveware.extension.util.registration.DeviceInfoHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The watch is only imitated: layouts are inflated as views in this process and read back as text
 * by screen() and screens(), whereas the real host draws the extension's layouts on the watch's
 * display.
 */
public class SmartConnect {
    public static final String PACKAGE = "com.sonyericsson.extras.liveware";
    private static final int KEY_BACK = 7;
    private static final int KEY_OPTIONS = 8;
    private static final int KEY_RELEASED = 1;

    /** Each vibration asked for, as "on/off xrepeats". */
    public final List<String> vibrations = new ArrayList<String>();
    /** Each screen state asked for. */
    public final List<Integer> screenStates = new ArrayList<Integer>();

    private final Application mApp = RuntimeEnvironment.getApplication();
    private final int mWidth;
    private final int mHeight;
    private final Map<String, Service> mServices = new HashMap<String, Service>();
    private int mStartId;
    private int mBroadcastsRead;
    private Intent mRegistration;
    private boolean mRunning;
    private int mLayout;
    private View mScreen;
    private final List<String> mShown = new ArrayList<String>();
    private boolean mReported;
    private int mList = View.NO_ID;
    private int mListPosition;
    private final TreeMap<Integer, Intent> mListItems = new TreeMap<Integer, Intent>();
    private final Map<Integer, View> mListViews = new HashMap<Integer, View>();

    /**
     * A host whose package says it has this control API and display.
     */
    public SmartConnect(final int controlApiVersion, final int width, final int height) {
        mWidth = width;
        mHeight = height;
        Bundle metaData = new Bundle();
        metaData.putInt(DeviceInfoHelper.META_CONTROL_API_VERSION, controlApiVersion);
        metaData.putInt(DeviceInfoHelper.META_DISPLAY_WIDTH, width);
        metaData.putInt(DeviceInfoHelper.META_DISPLAY_HEIGHT, height);
        install(PACKAGE, 1, metaData);
        // The extension's background work runs when it is started; its result is posted to the
        // main looper, which settle() idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    public static SmartConnect withSmartWatch2() {
        return new SmartConnect(2, 220, 176);
    }

    /**
     * Adds only package info to Robolectric's package manager. No host component is installed, so
     * the extension can read the version and metadata, but intents sent to this package are acted
     * on only by settle() through fromExtension().
     */
    static void install(final String packageName, final int versionCode, final Bundle metaData) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.metaData = metaData;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Asks the extension to register and returns its answer.
     */
    public Intent register() {
        mRegistration = null;
        toExtension(new Intent(ExtensionService.ACTION_REGISTER).putExtra(DeviceInfoHelper.META_DISPLAY_WIDTH, mWidth)
            .putExtra(DeviceInfoHelper.META_DISPLAY_HEIGHT, mHeight));
        return mRegistration;
    }

    /**
     * Starts the extension on the watch, as when the user opens it.
     */
    public void start() {
        mRunning = true;
        toExtension(new Intent(ExtensionService.ACTION_START));
        toExtension(new Intent(ExtensionService.ACTION_RESUME));
    }

    public boolean isRunning() {
        settle();
        return mRunning;
    }

    public void back() {
        key(KEY_BACK);
    }

    public void options() {
        key(KEY_OPTIONS);
    }

    private void key(final int keyCode) {
        // Only a release is sent for a key, never a press first.
        toExtension(new Intent(ExtensionService.ACTION_KEY).putExtra(ExtensionService.EXTRA_KEY_ACTION, KEY_RELEASED)
            .putExtra(ExtensionService.EXTRA_KEY_CODE, keyCode).putExtra(ExtensionService.EXTRA_TIMESTAMP, System.currentTimeMillis()));
    }

    /**
     * A tap on the view with this id name in the layout shown.
     */
    public void click(final String viewId) {
        int id = mApp.getResources().getIdentifier(viewId, "id", mApp.getPackageName());
        find(mScreen, id);
        toExtension(new Intent(ExtensionService.ACTION_OBJECT_CLICK).putExtra(ControlExtension.EXTRA_LAYOUT_REFERENCE, id));
    }

    /**
     * A short tap on the list item at this position.
     */
    public void tap(final int position) {
        toExtension(listEvent(ExtensionService.ACTION_LIST_ITEM_CLICK, position).putExtra(ExtensionService.EXTRA_CLICK_TYPE, 0));
    }

    /**
     * A swipe that brings the list item at this position into view.
     */
    public void swipe(final int position) {
        mListPosition = position;
        toExtension(listEvent(ExtensionService.ACTION_LIST_ITEM_SELECTED, position));
    }

    private Intent listEvent(final String action, final int position) {
        Intent item = mListItems.get(position);
        if (item == null) {
            throw new IllegalStateException("No list item at " + position);
        }
        return new Intent(action).putExtras(item);
    }

    /**
     * The watch's screen: the layout's name, then each view with an id, with its text or image.
     */
    public String screen() {
        settle();
        return render();
    }

    /**
     * Each screen shown since the last call, as it was when it was left, then the one shown now.
     */
    public List<String> screens() {
        settle();
        List<String> screens = new ArrayList<String>(mShown);
        screens.add(render());
        mShown.clear();
        mReported = true;
        return screens;
    }

    private String render() {
        if (mScreen == null) {
            return mRunning ? "(blank)\n" : "(closed)\n";
        }
        StringBuilder out = new StringBuilder(name(mLayout)).append('\n');
        describe(mScreen, "  ", out);
        return out.toString();
    }

    private void describe(final View view, final String indent, final StringBuilder out) {
        String inner = indent;
        if (view.getId() != View.NO_ID) {
            out.append(indent).append(name(view.getId()));
            if (view instanceof TextView) {
                out.append(": ").append(((TextView) view).getText());
            } else if (view instanceof ImageView) {
                out.append(": [").append(view.getTag() == null ? "" : view.getTag()).append(']');
            }
            out.append('\n');
            inner = indent + "  ";
        }
        if (view.getId() == mList && view.getId() != View.NO_ID) {
            for (Map.Entry<Integer, Intent> item : mListItems.entrySet()) {
                int position = item.getKey();
                if (view instanceof Gallery && position != mListPosition) {
                    continue;
                }
                out.append(inner).append(position == mListPosition ? "> " : "  ").append(position).append(' ')
                    .append(name(item.getValue().getIntExtra(ControlExtension.EXTRA_DATA_XML_LAYOUT, 0))).append('\n');
                describe(mListViews.get(position), inner + "    ", out);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), inner, out);
            }
        }
    }

    /**
     * Runs what is pending: the main looper, the service starts, and the broadcasts to the host.
     */
    public void settle() {
        boolean busy = true;
        while (busy) {
            busy = false;
            shadowOf(Looper.getMainLooper()).idle();
            Intent started;
            while ((started = shadowOf(mApp).getNextStartedService()) != null) {
                startService(started);
                busy = true;
            }
            List<Intent> sent = shadowOf(mApp).getBroadcastIntents();
            while (mBroadcastsRead < sent.size()) {
                Intent intent = sent.get(mBroadcastsRead++);
                if (PACKAGE.equals(intent.getPackage())) {
                    fromExtension(intent);
                    busy = true;
                }
            }
        }
    }

    private void toExtension(final Intent intent) {
        send(intent);
        settle();
    }

    private void send(final Intent intent) {
        mApp.sendBroadcast(intent.setPackage(mApp.getPackageName()).putExtra(ExtensionService.EXTRA_HOST_PACKAGE, PACKAGE));
    }

    private void startService(final Intent intent) {
        String name = intent.getComponent().getClassName();
        Service service = mServices.get(name);
        if (service == null) {
            try {
                service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class)).create().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            mServices.put(name, service);
        }
        service.onStartCommand(intent, 0, ++mStartId);
        if (shadowOf(service).isStoppedBySelf()) {
            service.onDestroy();
            mServices.remove(name);
        }
    }

    private void fromExtension(final Intent intent) {
        String action = intent.getAction();
        int reference = intent.getIntExtra(ControlExtension.EXTRA_LAYOUT_REFERENCE, View.NO_ID);
        if (ExtensionService.ACTION_REGISTRATION.equals(action)) {
            mRegistration = intent;
        } else if (ControlExtension.ACTION_SHOW_LAYOUT.equals(action)) {
            leaveScreen();
            mLayout = intent.getIntExtra(ControlExtension.EXTRA_DATA_XML_LAYOUT, 0);
            mScreen = inflate(mLayout, intent);
            mList = View.NO_ID;
        } else if (ControlExtension.ACTION_LIST_COUNT.equals(action)) {
            // A list that is not on the screen shown has nothing to draw.
            if (mScreen != null && mScreen.findViewById(reference) != null) {
                mList = reference;
                mListPosition = 0;
                mListItems.clear();
                mListViews.clear();
                for (int i = 0; i < intent.getIntExtra(ControlExtension.EXTRA_LIST_COUNT, 0); i++) {
                    send(new Intent(ExtensionService.ACTION_LIST_REQUEST_ITEM).putExtra(ControlExtension.EXTRA_LAYOUT_REFERENCE, reference)
                        .putExtra(ControlExtension.EXTRA_LIST_ITEM_POSITION, i));
                }
            }
        } else if (ControlExtension.ACTION_LIST_POSITION.equals(action)) {
            if (reference == mList) {
                mListPosition = intent.getIntExtra(ControlExtension.EXTRA_LIST_ITEM_POSITION, 0);
            }
        } else if (ControlExtension.ACTION_LIST_ITEM.equals(action)) {
            if (reference == mList) {
                int position = intent.getIntExtra(ControlExtension.EXTRA_LIST_ITEM_POSITION, 0);
                mListItems.put(position, intent);
                mListViews.put(position, inflate(intent.getIntExtra(ControlExtension.EXTRA_DATA_XML_LAYOUT, 0), intent));
            }
        } else if (ControlExtension.ACTION_TEXT.equals(action)) {
            ((TextView) find(mScreen, reference)).setText(intent.getStringExtra(ControlExtension.EXTRA_TEXT));
        } else if (ControlExtension.ACTION_IMAGE.equals(action)) {
            setImage((ImageView) find(mScreen, reference), intent.getIntExtra(ControlExtension.EXTRA_RESOURCE_ID, 0));
        } else if (ControlExtension.ACTION_SCREEN_STATE.equals(action)) {
            // Screen states and vibrations are only recorded in the public lists and never change
            // the drawn screen, while the real host applies them to the watch.
            screenStates.add(intent.getIntExtra(ControlExtension.EXTRA_SCREEN_STATE, -1));
        } else if (ControlExtension.ACTION_VIBRATE.equals(action)) {
            vibrations.add(intent.getIntExtra(ControlExtension.EXTRA_VIBRATE_ON, 0) + "/" + intent.getIntExtra(ControlExtension.EXTRA_VIBRATE_OFF, 0)
                + " x" + intent.getIntExtra(ControlExtension.EXTRA_VIBRATE_REPEATS, 0));
        } else if (ControlExtension.ACTION_STOP_REQUEST.equals(action)) {
            mRunning = false;
            leaveScreen();
            mScreen = null;
            send(new Intent(ExtensionService.ACTION_PAUSE));
            send(new Intent(ExtensionService.ACTION_STOP));
            send(new Intent(ExtensionService.ACTION_DESTROY));
        } else {
            throw new IllegalStateException("Unknown action " + action);
        }
    }

    private void leaveScreen() {
        if (mScreen != null && !mReported) {
            mShown.add(render());
        }
        mReported = false;
    }

    /**
     * Inflates a layout of the extension and fills the views that the intent's data names.
     */
    private View inflate(final int layout, final Intent intent) {
        View view = LayoutInflater.from(mApp).inflate(layout, null);
        Parcelable[] data = intent.getParcelableArrayExtra(ControlExtension.EXTRA_LAYOUT_DATA);
        if (data != null) {
            for (Parcelable parcelable : data) {
                Bundle bundle = (Bundle) parcelable;
                if (!bundle.containsKey("layout_reference")) {
                    continue;
                }
                View target = find(view, bundle.getInt("layout_reference"));
                if (bundle.containsKey("text_from extension")) {
                    ((TextView) target).setText(bundle.getString("text_from extension"));
                }
                if (bundle.containsKey("data_uri")) {
                    setImage((ImageView) target, Integer.parseInt(Uri.parse(bundle.getString("data_uri")).getLastPathSegment()));
                }
            }
        }
        return view;
    }

    private void setImage(final ImageView view, final int resourceId) {
        if (resourceId == 0) {
            view.setImageDrawable(null);
            view.setTag(null);
        } else {
            view.setImageResource(resourceId);
            view.setTag(name(resourceId));
        }
    }

    private View find(final View root, final int id) {
        View view = root == null ? null : root.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("No view " + id + " on the screen shown");
        }
        return view;
    }

    private String name(final int resourceId) {
        return mApp.getResources().getResourceEntryName(resourceId);
    }
}
