/*
 * Static helpers for screen and text geometry. They convert between dp and px, report screen,
 * status-bar, navigation-bar and content sizes, measure text widths and character bounds, and
 * check orientation and whether the screen is on. Screen width and height, content height,
 * status-bar height and navigation-bar height are cached in public static fields that start at 0
 * and are filled on the first lookup that yields a non-zero value. getContentHeight is built from
 * getScreenHeight and getNavigationBarHeight and caches their combination. Nothing in this class
 * resets the caches, so values read before a rotation or display change are returned afterwards
 * unchanged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.PowerManager;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.selvirel.sla.MainApplication;
import com.selvirel.sla.NavigationBarHelper;
import com.selvirel.sla.ui.base.BaseActivity;

import java.lang.reflect.Method;

public class ScreenUtils {

    public static final float HALF_RATIO = 0.5F;

    //屏幕宽高
    public static int screenWidth = 0;
    public static int screenHeight = 0;

    //内容高度
    public static int contentHeight = 0;

    //底部导航栏
    public static int navigationBarHeight = 0;

    //顶部栏
    public static int statusBarHeight = 0;

    /**
     * DIP转PX
     */
    public static int dpToPx(Context context,float dp){
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which becomes 28 px.
        return (int) (dp*scale + 0.5f);
    }

    /**
     * 窗口可见区域顶部坐标
     */
    public static int getVisibleFrameTop(Activity activity){

        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int visibleFrameTop = rect.top;
        // A top of 0 is treated as unavailable and replaced by 50 px, so a window whose visible
        // frame really starts at 0 also reports 50.
        if(visibleFrameTop == 0){
            // 取不到时使用默认值
            visibleFrameTop = 50;
        }
        return visibleFrameTop;
    }

    /**
     * 获取真实尺寸（无NavigationBar的尺寸
     */
    private static Point getRealSize(Context context){
        Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        Point point = new Point();

        try {
            // getSize reports the area available to the app, which can leave out system
            // decorations such as the navigation bar. This differs from the getRealMetrics calls
            // used by the cached getters.
            display.getSize(point);
        }catch(NoSuchMethodError e){
            point.x  = display.getWidth();
            point.y = display.getHeight();
        }

        return point;
    }

    /**
     * 计算文本框（paint）显示某段文字（charSequence）时所需的宽度（指定length）
     */
    public static float measureText2(Paint paint,CharSequence charSequence){
        // Measures the whole sequence, from index 0 to its length.
        return paint.measureText(charSequence,0,charSequence.length());
    }

    /**
     * 获取底部虚拟按键高度
     */
    public static int getNavigationBarHeight(BaseActivity activity){
        // The system dimen is looked up only when a navigation bar is present and nothing is
        // cached yet. Without a bar, the cached value, initially 0, is returned.
        if(NavigationBarHelper.hasNavigationBar(activity) && navigationBarHeight <= 0){
            int resourceId = MainApplication.getInstance().getResources().getIdentifier("navigation_bar_height","dimen","android");
            // getIdentifier returns 0 when the resource is missing; the cache then stays 0 and a
            // later call tries again.
            if(resourceId > 0){
                navigationBarHeight = MainApplication.getInstance().getResources().getDimensionPixelSize(resourceId);
            }
        }

        return navigationBarHeight;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(){
        // getRealMetrics gives the full physical height including system bars; that value is
        // cached on the first call.
        if(screenHeight == 0){
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager)MainApplication.getInstance().getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getRealMetrics(displayMetrics);
            screenHeight = displayMetrics.heightPixels;
        }
        return screenHeight;
    }

    /**
     * 获取可用的内容高度
     */
    public static int getContentHeight(BaseActivity activity){
        if(contentHeight == 0){
            // Example: a 2400 px screen with a 126 px navigation bar caches 2274; later calls
            // ignore the activity argument.
            contentHeight = getScreenHeight() - getNavigationBarHeight(activity);
        }

        return contentHeight;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(){
        if(screenWidth == 0){
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager)MainApplication.getInstance().getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getRealMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;
        }
        return screenWidth;
    }

    /**
     * 获取顶部状态栏高度
     */
    public static int getStatusBarHeight(){
        // Follows the same pattern as the navigation bar: a missing resource leaves 0 and the
        // lookup is retried on the next call.
        if(statusBarHeight == 0){
            int resourceId = MainApplication.getInstance().getResources()
                    .getIdentifier("status_bar_height","dimen","android");
            if(resourceId > 0){
                statusBarHeight = MainApplication.getInstance().getResources()
                        .getDimensionPixelSize(resourceId);
            }
        }

        return statusBarHeight;
    }

    /**
     * 获数字宽度
     */
    public static int getDigitWidth(TextView textView){
        Paint paint = textView.getPaint();

        // The width of "0" serves as the width of one digit, truncated to int.
        return (int) paint.measureText("0");
    }

    /**
     * 获取字符尺寸
     */
    public static int[] getCharBounds(TextView textView,int index){
        Layout layout = textView.getLayout();
        // Layout is [x, y, height, width]; all four stay 0 when the view has no layout yet or the
        // index is outside the text.
        int[] shape = new int[4]; //[x,y,h,w]
        if(layout != null){
            if(index >= 0 && index <= textView.getText().toString().length() -1){
                Rect rect = new Rect();
                int line = layout.getLineForOffset(index);
                layout.getLineBounds(line,rect);

                int x = (int) layout.getPrimaryHorizontal(index);
                int y = rect.top;
                shape[0] = x;
                shape[1] = y;
                shape[2] = rect.bottom - rect.top;
                // The gap between the secondary and primary horizontal positions is taken as the
                // character width. When that gap is not positive, the width of one CJK character
                // in the view's paint is used instead.
                if((int) layout.getSecondaryHorizontal(index)-x > 0){
                    shape[3] = (int) layout.getSecondaryHorizontal(index)-x;
                }else{
                    shape[3] = (int) textView.getPaint().measureText("测");
                }

            }
        }
        return shape;
    }

    /**
     * 获取隐藏的导航栏高度
     */
    public static int getHiddenNavigationBarHeight(){
        WindowManager wm = (WindowManager) MainApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();

        int realHeight;
        int presentHeight;
        try {
            // Calls getRealMetrics through reflection; any failure prints the stack trace and
            // yields 0.
            Class < ? > c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics",
                    DisplayMetrics.class);
            method.invoke(display, metrics);
            realHeight = metrics.heightPixels;
            presentHeight = wm.getDefaultDisplay().getHeight();

            // Real height minus the height reported to the app: 2400 real and 2274 reported gives
            // 126.
            return realHeight-presentHeight;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取真实高度
     */
    public static int getRealHeight(Context context){
        return getRealSize(context).y;
    }

    /**
     * 获取真实宽度
     */
    public static int getRealWidth(Context context){
        return getRealSize(context).x;
    }

    /**
     * 判断是否横屏
     */
    public static boolean isLandscape(Context context){
        Point point = getRealSize(context);

        // Uses the size available to the app, so a square area counts as not landscape.
        return point.x > point.y;
    }

    /**
     * 判断屏幕是否打开
     */
    public static boolean isScreenOn2(Context context){
        // From KITKAT_WATCH on, the screen counts as on when any display is on, dozing,
        // doze-suspended or in an unknown state. Older versions ask PowerManager.isScreenOn
        // instead.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            boolean screenOn = false;
            for (Display display : dm.getDisplays()) {
                if (display.getState() == Display.STATE_ON
                        || display.getState() == Display.STATE_UNKNOWN || display.getState() == Display.STATE_DOZE
                        || display.getState() == Display.STATE_DOZE_SUSPEND) {
                    screenOn = true;
                    break;
                }
            }
            return screenOn;
        }else{
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            return pm.isScreenOn();
        }
    }

    /**
     * 判断是否是窄屏设备
     */
    public static boolean isNarrowScreen(){
        // Narrow means a width-to-height ratio below 0.5625, which is 9/16: a 1080 x 2400 screen
        // gives 0.45 and counts as narrow.
        return (float) getScreenWidth() / getScreenHeight() < 0.5625F;
    }

    /**
     * 计算实际需要的宽度
     */
    public static int getTextWidth(Paint paint, String str) {
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                // Each glyph width is rounded up before summing, so widths 3.2 and 4.1 add to 4 +
                // 5 = 9. A null or empty string gives 0.
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    /**
     * PX 转DP
     */
    public static float pxToDp(Context context, int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The int cast drops the fraction before the result widens to float, so the return value
        // is always whole: 28 px at density 2.75 gives 10.18 + 0.5, then 10.0.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 调整宽高比
     */
    public static void adjustViewAspect(View view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // The view takes the full cached screen width, and its height is scaled by height/width
        // using integer division. A ratio of 16 to 9 on a 1080 px screen gives 9720 / 16 = 607. A
        // width argument of 0 throws ArithmeticException.
        lp.width = ScreenUtils.getScreenWidth();
        lp.height = ScreenUtils.getScreenWidth() * height / width;
        view.setLayoutParams(lp);
    }

}
