// Stand-in for the Toasty library, which no registry here serves: a working replacement that
// shows a plain Toast. Only the members that EditActivity calls.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {
    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static class Config {
        private static final Config INSTANCE = new Config();

        public static Config getInstance() {
            return INSTANCE;
        }

        /** Plain toasts have no settings to apply. */
        public void apply() { }
    }
}
