/*
 * Keeps five int display values in static fields, so every Settings object reads and writes one
 * shared set; the five-argument constructor overwrites that set for all holders.
 */
package com.prirorio.fetevayihindiyye;

/**
 * Display settings shared by all instances (the fields are static).
 */
public class Settings {
    /**
     * Static ints start at 0, so getters return 0 until a setter or constructor assigns a value.
     */
    private static int yaziRenk;
    private static int arkaRenk ;
    private static int fontStyle ;
    private static int hizaStyle;
    private static int backImage;

    public Settings(){
            // Passes the current shared values back through the setters, leaving them unchanged.
            this(Settings.yaziRenk,
                    Settings.arkaRenk,Settings.fontStyle,
                    Settings.hizaStyle,Settings.backImage);
    }
        public Settings(int yaziRenk,int arkaRenk, int fontStyle, int hizaStyle, int backImage){
            // Each setter writes the static field, so instances made earlier see these values too.
            this.setYaziRenk(yaziRenk);
        this.setArkaRenk(arkaRenk);
        this.setFontStyle(fontStyle);
        this.setHizaStyle(hizaStyle);
        this.setBackImage(backImage);
    }

    public int getYaziRenk() {
        return yaziRenk;
    }

    public void setYaziRenk(int yaziRenk) {
        Settings.yaziRenk = yaziRenk;
    }

    public int getArkaRenk() {
        return arkaRenk;
    }

    public void setArkaRenk(int arkaRenk) {
        Settings.arkaRenk = arkaRenk;
    }

    public int getFontStyle() {
        return fontStyle;
    }

    public void setFontStyle(int fontStyle) {
        Settings.fontStyle = fontStyle;
    }

    public int getHizaStyle() {
        return hizaStyle;
    }

    public void setHizaStyle(int hizaStyle) {
        Settings.hizaStyle = hizaStyle;
    }

    public int getBackImage() {
        return backImage;
    }

    public void setBackImage(int backImage) {
        Settings.backImage = backImage;
    }

}
