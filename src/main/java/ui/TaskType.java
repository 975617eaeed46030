package ui;

/** The mini-app task lists of the yyz task SDK (AdManager.openDataCenter). */
public enum TaskType {
    ALLMINIAPP, WXMINIAPP, DYMINIAPP, ZFBMINIAPP, KSMINIAPP, QUICKAPP
}
