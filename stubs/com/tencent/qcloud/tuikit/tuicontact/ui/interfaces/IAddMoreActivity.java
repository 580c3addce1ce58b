// Stand-in for Tencent TUIKit (com.tencent.qcloud.tuikit, not served here): the screen an AddMorePresenter reports to.
package com.tencent.qcloud.tuikit.tuicontact.ui.interfaces;

public interface IAddMoreActivity {
}
