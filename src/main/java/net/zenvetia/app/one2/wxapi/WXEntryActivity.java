/*
 * Extends another package's WXEntryActivity unchanged, placing it in this app's wxapi package.
 */
package net.zenvetia.app.one2.wxapi;

public class WXEntryActivity extends net.evvonex.flutter.weixinsignin.WXEntryActivity {

}
