package com.talnoria.shucheng.modularize.bean;

/**
 * A bottom bar card: a text link with an image, and a button that may put the book on the shelf
 * before it opens its link.
 */
public class BottomLayoutModuleBean {
    private String bookId;
    private boolean addShelf;
    private String text;
    private String textColor;
    private String textScheme;
    private String textSecSenScheme;
    private String imageUri;
    private String buttonText;
    private String buttonTextColor;
    private String buttonColor;
    private String buttonScheme;
    private String buttonSenScheme;

    public String getBookId() {
        return bookId;
    }

    public boolean isAddShelf() {
        return addShelf;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getTextScheme() {
        return textScheme;
    }

    public String getTextSecSenScheme() {
        return textSecSenScheme;
    }

    public String getImageUri() {
        return imageUri;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getButtonTextColor() {
        return buttonTextColor;
    }

    public void setButtonTextColor(String buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public String getButtonScheme() {
        return buttonScheme;
    }

    public void setButtonScheme(String buttonScheme) {
        this.buttonScheme = buttonScheme;
    }

    public String getButtonSenScheme() {
        return buttonSenScheme;
    }
}
