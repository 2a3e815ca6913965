/*
 * Static helpers for view styling. They set TextView color from theme keys and size and bold from
 * one string, and convert between px and dp, either plainly or scaled by a stored screen width.
 * They also look up drawable ids by name through reflection and build a touch listener that dims a
 * view while it is pressed. setTextFont sends StringSubToFloat's digits through px2dp, so text
 * sizes scale with LavaApplication.widthPixels, while dimendp2px reads LavaApplication.sw; both
 * values are read at call time.
 */
package test.lava.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.telredor.radio.application.LavaApplication;
import com.ralnozo.core.R;
import com.ralnozo.core.utils.StringUtils;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VsTextImageUtil {
    /**
     * 设置字体颜色
     */
    public static void setTextColor(String textcolor, TextView textview) {
        // Keys StringUtils.isEmpty reports empty leave the color untouched, as does any key the
        // switch lacks, ThemeColor4 among them.
        if (StringUtils.isEmpty(textcolor)) {
            return;
        }
        switch (textcolor) {
            case "ThemeColor1":
                textview.setTextColor(Color.WHITE);
                break;
            case "ThemeColor2":
                textview.setTextColor(Color.BLACK);
                break;
            case "ThemeColor3":
                // The literal is rewritten from 0x form to #1966ff, the form Color.parseColor
                // accepts.
                textview.setTextColor(Color.parseColor(("0x1966ff").replaceFirst("0x", "#")));
                break;
            case "ThemeColor5":
                textview.setTextColor(textview.getContext().getResources().getColor(R.color.vstextcolor05));
                break;
            case "ThemeColor6":
                textview.setTextColor(textview.getContext().getResources().getColor(R.color.vstextcolor06));
                break;
        }
    }

    /**
     * 控制字体大小和粗体
     */
    public static void setTextFont(Context mcontext,String textcolor, TextView textview) {
        // One string carries both size and weight: for "18bold" the digits 18 go through px2dp and
        // the word bold turns on fake bold; setTextSize(float) reads the int result in sp.
        if (!StringUtils.isEmpty(textcolor))
            textview.setTextSize(px2dp(mcontext,StringSubToFloat(textcolor)));
        if (textcolor != null && textcolor.contains("bold")) {
            textview.getPaint().setFakeBoldText(true);
        } else {
            // Bold is cleared explicitly so a reused TextView drops bold set by an earlier call.
            textview.getPaint().setFakeBoldText(false);
        }
    }

    /**
     * 提取数字
     */
    public static float StringSubToFloat(String str) {
        String regEx = "[^0-9]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // Keeps only the characters 0-9, so "bold18" gives 18.0 and "14.5" gives 145.0; input with
        // no digits leaves an empty string and Float.parseFloat throws NumberFormatException.
        String digits = m.replaceAll("").trim();
        float tempfont = Float.parseFloat(digits);
        return tempfont;
    }

    /**
     * 按屏幕宽度（以 415 为基准）缩放后，从 px 转成 dp
     */
    public static int px2dp(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Scales by screen width over a 415 px baseline and truncates before dividing by density:
        // widthPixels 1080, value 16, density 3 gives 41.6, cut to 41, then 41/3 + 0.5 = 14.2,
        // returned as 14.
        float tempdp = (int) (LavaApplication.widthPixels / 415. * dpValue);

        return (int) (tempdp / scale + 0.5f);
    }

    public static int px2dp1(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to nearest: 50 px at density 3
        // gives 16.67 + 0.5, returned as 17.
        return (int) (dpValue / scale + 0.5f);
    }

    /**
     * 根据手机分辨率从dp单位转换成Px像素
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dimendp2px(Context context, float dpValue) {

        //按屏幕宽度相对 360 的比例缩放 dp 值
        int density = 1;
        // Example: sw 400, 10 dp, density 2 gives 400/360*10 = 11.1, times 2 = 22.2, returned as
        // 22; the local density of 1 leaves the multiplier unchanged.
        float  tempdpValue=(LavaApplication.sw)/360f*dpValue;
        Log.d("testdpvalue",LavaApplication.sw+"-------");
        final float scale = context.getResources().getDisplayMetrics().density*density;
        return (int) (tempdpValue * scale + 0.5f);
    }

    /**
     * 获得资源 id
     */
    public static int getResource(String imageName) {
        int resId = 0;
        try {
                // Looks up the public static field of exactly that name on R.drawable; the
                // argument to getInt is ignored because the field is static.
                Field field = com.telredor.radio.R.drawable.class.getField(imageName);
                resId=field.getInt(imageName);
        } catch (NoSuchFieldException e) {
            // An unknown name falls back to the default icon rather than returning 0.
            resId=com.telredor.radio.R.drawable.home_icon_myde_default; //获取错误返回默认图片
        } catch (IllegalAccessException e) {
            resId=com.telredor.radio.R.drawable.home_icon_myde_default; //获取错误返回默认图片
        }

        return resId;
    }

    public static View.OnTouchListener getAlpha05TouchListener(){
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only down, up and cancel change alpha, so the view stays dimmed through moves
                // until the gesture ends.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setAlpha((float) 0.5);
                } else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
                    v.setAlpha(1);
                }
                // Returning false leaves the event unconsumed, so the view's own click handling
                // still runs.
                return false;
            }
        };
    }
}
