/* Stand-in for the status-bar helper library (spa.lyh.cn.statusbarlightmode), which no registry serves: only the members this app calls. */
package spa.lyh.cn.statusbarlightmode;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours an activity's status bar. execImmersionMode uses the temporary configuration if one
 * was set (once; it is then dropped), else the one given to init. With immersion on, the status
 * bar icons turn dark on a light colour and light on a dark one.
 */
public class ImmersionMode {
    private static final ImmersionMode INSTANCE = new ImmersionMode();

    private ImmersionConfiguration config;
    private ImmersionConfiguration temporaryConfig;

    public static ImmersionMode getInstance() {
        return INSTANCE;
    }

    public void init(ImmersionConfiguration configuration) {
        this.config = configuration;
    }

    public void setTemporaryConfig(ImmersionConfiguration configuration) {
        this.temporaryConfig = configuration;
    }

    public void execImmersionMode(Activity activity) {
        ImmersionConfiguration use = temporaryConfig != null ? temporaryConfig : config;
        temporaryConfig = null;
        if (use == null || activity == null) {
            return;
        }
        int mode = use.mode;
        if (mode == ImmersionConfiguration.MODE_UNSET) {
            mode = config == null ? 0 : Math.max(config.mode, 0);
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(use.color);
        if (mode > 0) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (isLight(use.color)) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    private static boolean isLight(int color) {
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance > 0.5;
    }
}
