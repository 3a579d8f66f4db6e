package host;

import android.content.Intent;
import android.os.Build;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host side (Robolectric): as on a device, an app whose targetSdkVersion is below 21 may bind a service
 * by an implicit intent; Robolectric refuses it for every app.
 */
@Implements(className = "android.app.ContextImpl")
public class ShadowContextImpl extends org.robolectric.shadows.ShadowContextImpl {

	@Implementation
	@Override
	protected void validateServiceIntent(Intent service) {
		if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.LOLLIPOP)
			super.validateServiceIntent(service);
	}
}
