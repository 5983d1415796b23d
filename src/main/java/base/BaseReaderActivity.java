package base;

import android.app.Activity;

/** The base of the reader screens: the engine's FBReader and the SDK's lite reader. */
public abstract class BaseReaderActivity extends Activity {
}
