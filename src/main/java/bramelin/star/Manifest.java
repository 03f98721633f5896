package bramelin.star;

public final class Manifest {
    public final static class permission {
        /**
         * Permission name for C2D messages, scoped under the bramelin.star package.
         */
        public final static String C2D_MESSAGE="bramelin.star.permission.C2D_MESSAGE";
    }
}
