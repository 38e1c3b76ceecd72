package uk.co.senab.photoview;

public final class R {

    private R() {
        // No instances
    }

    public static final class dimen {

        private dimen() {
            // No instances
        }

        public static final int activity_horizontal_margin = 2131165259;
        public static final int activity_vertical_margin = 2131165260;
    }

    public static final class string {

        private string() {
            // No instances
        }

        public static final int hello_world = 2131689604;
    }
}
