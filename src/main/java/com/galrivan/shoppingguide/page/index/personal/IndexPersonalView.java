/*
 * Contract through which a presenter reaches the personal page's widgets and host activity: each
 * method hands back one view, and the presenter fills or shows that view itself.
 */
package com.galrivan.shoppingguide.page.index.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface IndexPersonalView {
     TextView getSaveMoneyValueView();
     LinearLayout getUpdateOldView();
     TextView getVersionNameOldView();
     TextView getVersionNameNotificationOldView();
     ImageView getUserLogoView();
     TextView getLoginRegisterView();
     TextView getUserNameView();
     LinearLayout getSaveMoneyBaseView();
     LinearLayout getShareView();
     TextView getVersionNameRemindOldView();
     LinearLayout getUpdateProView();
     LinearLayout getVersionLayoutProView();
     /**
      * In IndexPersonalFragment this is getActivity(), so callers get null while the fragment is
      * detached.
      */
     Activity getMyActivity();
     TextView getVersionNameRemindProView();
     TextView getVersionNameProView();
     TextView getVersionNameNotificationProView();
     LinearLayout getDownloadStatusView();
     TextView getDownloadStatusTextView();

}
