/* Stand-in for the status-bar helper library (spa.lyh.cn.statusbarlightmode), which no registry serves: only the members this app calls. */
package spa.lyh.cn.statusbarlightmode;

import android.content.Context;
import android.graphics.Color;

/** A status-bar setting: its colour and whether immersion (icon colour following it) is on. */
public class ImmersionConfiguration {
    /** Not set: a configuration built without enableImmersionMode takes the global one's mode. */
    static final int MODE_UNSET = -1;

    final int color;
    final int mode;

    private ImmersionConfiguration(int color, int mode) {
        this.color = color;
        this.mode = mode;
    }

    public static class Builder {
        private final Context context;
        private int color = Color.WHITE;
        private int mode = MODE_UNSET;

        public Builder(Context context) {
            this.context = context;
        }

        /** Turns immersion on; 0 turns it off. */
        public Builder enableImmersionMode(int mode) {
            this.mode = mode;
            return this;
        }

        /** A colour resource id. */
        public Builder setColor(int colorResId) {
            this.color = context.getResources().getColor(colorResId, null);
            return this;
        }

        /** A colour string such as "#ffffff". */
        public Builder setColor(String color) {
            this.color = Color.parseColor(color);
            return this;
        }

        public ImmersionConfiguration build() {
            return new ImmersionConfiguration(color, mode);
        }
    }
}
