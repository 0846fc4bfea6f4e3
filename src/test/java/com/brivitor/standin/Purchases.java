package com.brivitor.standin;

/** Test code only: makes purchases (activation codes, rental time) paid on the stand-in server, which itself never does. */
public final class Purchases {

    private Purchases() {
    }

    /** Makes an activation code valid (one pad, 30 days). */
    public static void addValidActivationCode(StandInServer s, String code) {
        synchronized (s) {
            s.validCodes.add(code);
        }
    }

    /** Makes an activation code valid for one new pad of that grade ("5" GVIP, "6" KVIP). */
    public static void addValidActivationCode(StandInServer s, String code, String grade) {
        synchronized (s) {
            s.validCodes.add(code);
            s.codeGrades.put(code, grade);
        }
    }

    /** Gives a pad paid rental time from now. */
    public static void addRentalDays(StandInServer s, String padCode, int days) {
        synchronized (s) {
            for (StandInServer.Pad p : s.pads.values())
                if (p.padCode.equals(padCode)) p.expireTime = Math.max(p.expireTime, System.currentTimeMillis()) + days * StandInServer.DAY;
        }
    }
}
