package model;

/**
 * Text and picture of one onboarding page.
 */
public class OnboardingPage {
    public final String text;
    /**
     * A drawable resource id, passed to setImageResource.
     */
    public final int imageRes;

    public OnboardingPage(String text, int imageRes) {
        this.text = text;
        this.imageRes = imageRes;
    }
}
