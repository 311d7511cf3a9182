package app.res;

import com.dravinor.R;

/**
 * View ids the screens and dialogs look up, under the names their code uses. Most are the
 * layout id of the same name; the others point at the id the layout gives that view.
 */
public final class ViewIds {

    private ViewIds() {
    }

    public static final int addContactButton = R.id.addContactButton;
    public static final int addressInput = R.id.addressInput;
    public static final int appCheckBox = R.id.appCheckBox;
    public static final int appIcon = R.id.appIcon;
    public static final int appName = R.id.appName;
    public static final int appRow = R.id.appRow;
    public static final int appRunningInBackgroundDesc = R.id.appRunningInBackgroundDesc;
    public static final int autoResponderEt = R.id.autoResponderEt;
    public static final int backgroundPermission = R.id.backgroundPermission;
    public static final int btnClose = R.id.btnClose;
    public static final int btnOk = R.id.btnOk;
    public static final int btnSubscribe = R.id.btnSubscribe;
    public static final int closeButton = R.id.closeButton;
    public static final int confirmButton = R.id.confirmButton;
    public static final int contactName = R.id.contactName;
    public static final int contactPhone = R.id.contactPhone;
    public static final int contactsContainer = R.id.contactsContainer;
    public static final int drawOverPermission = R.id.drawOverPermission;
    public static final int editIcon = R.id.editIcon;
    public static final int editLabel = R.id.editLabel;
    public static final int emergencyFirstName = R.id.emergencyFirstName;
    public static final int emergencyLastName = R.id.emergencyLastName;
    public static final int favoriteContactsList = R.id.favoriteContactsList;
    public static final int favoriteLocationsList = R.id.favoriteLocationsList;
    public static final int labelInput = R.id.labelInput;
    public static final int mediaVolumeDesc = R.id.mediaVolumeDesc;
    public static final int nextStepText = R.id.nextStepText;
    public static final int notificationAccessPermission = R.id.notificationAccessPermission;
    public static final int removeContactButton = R.id.removeContactButton;
    public static final int responderContainer = R.id.responderContainer;
    public static final int responderSwitch = R.id.responderSwitch;
    public static final int saveButton = R.id.saveButton;
    public static final int submitButton = R.id.submitButton;
    public static final int symbolGrid = R.id.symbolGrid;
    public static final int toolbar = R.id.toolbar;
    public static final int tvCountdown = R.id.tvCountdown;
    public static final int tvDescription = R.id.tvDescription;
    public static final int tvPromoCode = R.id.tvPromoCode;
    public static final int tvRestore = R.id.tvRestore;
    public static final int tvTitle = R.id.tvTitle;
    public static final int btnCancel = R.id.btCancel;
    public static final int btnSubmit = R.id.btApply;
    public static final int btSet = R.id.btContinue;
    public static final int musicTitle = R.id.tvTitle;
    public static final int ivClose = R.id.music_skip_tt;
    public static final int tvToolbarTitle = R.id.toolbar_title;
}
