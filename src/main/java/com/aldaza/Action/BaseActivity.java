/*
 * Empty Activity subclass that the guide's screens shown here extend, giving them one shared base
 * type.
 */
package com.aldaza.Action;

import android.app.Activity;

public class BaseActivity extends Activity {
}
