/*
 * Binds a question's answer options to up to ten CheckXRichText views in an option layout, returns
 * the filled options keyed by letter, and builds the argument Bundle shared by question screens.
 * checkQustion finds the views for A through J. Each option with non-empty text gets its callback,
 * text and padding and goes into the map. When a non-null view is passed, it also sets one of two
 * click listeners on all ten views. The views for A to E are kept in static fields so
 * checkTextSize can resize them later, which means it acts only on the layout bound by the most
 * recent checkQustion call.
 */
package com.bradador.eduol.util;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.entity.testbank.SaveProblem;
import com.taltevan.base.widget.rictextview.CheckXRichText;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class QuestionUtils {
    /**
     * These are set on each checkQustion call and read by checkTextSize. They stay null until the
     * first call, and until then resizing does nothing.
     */
    private static CheckXRichText check_a;
    private static CheckXRichText check_b;
    private static CheckXRichText check_c;
    private static CheckXRichText check_d;
    private static CheckXRichText check_e;

    /**
     * lis becomes the CheckCallback of every filled option. The returned map is never null, but it
     * is empty when no option has text.
     */
    public static Map<String, CheckBox> checkQustion(boolean type, View cheperview, QuestionLib q, CheckXRichText.CheckCallback lis,
                                                     boolean ispager, View view,
                                                     View.OnClickListener pagerOnClicked,
                                                     View.OnClickListener zuotiOnClicked) {
        // type true gives a HashMap with no key order. false gives a TreeMap whose comparator is
        // plain String order, so keys iterate A, B, C and so on.
        Map<String, CheckBox> checkMap = null;
        if (type) {
            checkMap = new HashMap<>();
        } else {
            checkMap = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    return o1.compareTo(o2);
                }
            });
        }
        check_a = cheperview.findViewById(R.id.check_a);
        check_b = cheperview.findViewById(R.id.check_b);
        check_c = cheperview.findViewById(R.id.check_c);
        check_d = cheperview.findViewById(R.id.check_d);
        check_e = cheperview.findViewById(R.id.check_e);
        CheckXRichText check_f = cheperview.findViewById(R.id.check_f);
        CheckXRichText check_g = cheperview.findViewById(R.id.check_g);
        CheckXRichText check_h = cheperview.findViewById(R.id.check_h);
        CheckXRichText check_i = cheperview.findViewById(R.id.check_i);
        CheckXRichText check_j = cheperview.findViewById(R.id.check_j);
        // An option is added only when its text is non-null and non-empty. For a question with A,
        // B and C filled and D to J null, the map holds three entries, and the views for D to J
        // get no text or callback.
        if (q.getA() != null && !q.getA().isEmpty()) {
            checkMap.put("A", check_a);
            check_a.callback(lis).text(q.getA() + "");
            // setPadding takes pixels, so the left and right padding of 25 does not scale with
            // screen density.
            check_a.setPadding(25, 0, 25, 0);
        }
        if (q.getB() != null && !q.getB().isEmpty()) {
            checkMap.put("B", check_b);
            check_b.setVisibility(View.VISIBLE);
            check_b.callback(lis).text(q.getB() + "");
            check_b.setPadding(25, 0, 25, 0);

        }
        if (q.getC() != null && !q.getC().isEmpty()) {
            check_c.setVisibility(View.VISIBLE);
            checkMap.put("C", check_c);
            check_c.callback(lis).text(q.getC() + "");
            check_c.setPadding(25, 0, 25, 0);
        }
        if (q.getD() != null && !q.getD().isEmpty()) {
            check_d.setVisibility(View.VISIBLE);
            checkMap.put("D", check_d);
            check_d.callback(lis).text(q.getD() + "");
            check_d.setPadding(25, 0, 25, 0);

        }
        if (q.getE() != null && !q.getE().isEmpty()) {
            check_e.setVisibility(View.VISIBLE);
            checkMap.put("E", check_e);
            check_e.callback(lis).text(q.getE() + "");
            check_e.setPadding(25, 0, 25, 0);
        }
        if (q.getF() != null && !q.getF().isEmpty()) {
            check_f.setVisibility(View.VISIBLE);
            checkMap.put("F", check_f);
            check_f.callback(lis).text(q.getF() + "");
            check_f.setPadding(25, 0, 25, 0);
        }
        if (q.getG() != null && !q.getG().isEmpty()) {
            check_g.setVisibility(View.VISIBLE);
            checkMap.put("G", check_g);
            check_g.callback(lis).text(q.getG() + "");
            check_g.setPadding(25, 0, 25, 0);
        }
        if (q.getH() != null && !q.getH().isEmpty()) {
            check_h.setVisibility(View.VISIBLE);
            checkMap.put("H", check_h);
            check_h.callback(lis).text(q.getH() + "");
            check_h.setPadding(25, 0, 25, 0);
        }
        if (q.getI() != null && !q.getI().isEmpty()) {
            check_i.setVisibility(View.VISIBLE);

            checkMap.put("I", check_i);
            check_i.callback(lis).text(q.getI() + "");
            check_i.setPadding(25, 0, 25, 0);
        }
        if (q.getJ() != null && !q.getJ().isEmpty()) {
            check_j.setVisibility(View.VISIBLE);

            checkMap.put("J", check_j);
            check_j.callback(lis).text(q.getJ() + "");
            check_j.setPadding(25, 0, 25, 0);
        }

        // With a null view no click listener is set. Otherwise ispager picks one listener, and all
        // ten views get it, whether or not their option was filled above.
        if (view != null) {
            if (ispager) {
                check_a.setOnClickListener(pagerOnClicked);
                check_b.setOnClickListener(pagerOnClicked);
                check_c.setOnClickListener(pagerOnClicked);
                check_d.setOnClickListener(pagerOnClicked);
                check_e.setOnClickListener(pagerOnClicked);
                check_f.setOnClickListener(pagerOnClicked);
                check_g.setOnClickListener(pagerOnClicked);
                check_h.setOnClickListener(pagerOnClicked);
                check_i.setOnClickListener(pagerOnClicked);
                check_j.setOnClickListener(pagerOnClicked);
            } else {
                check_a.setOnClickListener(zuotiOnClicked);
                check_b.setOnClickListener(zuotiOnClicked);
                check_c.setOnClickListener(zuotiOnClicked);
                check_d.setOnClickListener(zuotiOnClicked);
                check_e.setOnClickListener(zuotiOnClicked);
                check_f.setOnClickListener(zuotiOnClicked);
                check_g.setOnClickListener(zuotiOnClicked);
                check_h.setOnClickListener(zuotiOnClicked);
                check_i.setOnClickListener(zuotiOnClicked);
                check_j.setOnClickListener(zuotiOnClicked);
            }
        }


        return checkMap;
    }

    /**
     * 页面字号
     */
    public static void checkTextSize(int size) {
        // Only the five views stored by the last checkQustion call are resized, in sp units. The
        // views for F to J keep their size.
        if (check_a != null) {
            check_a.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }

        if (check_b != null) {
            check_b.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }

        if (check_c != null) {
            check_c.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }

        if (check_d != null) {
            check_d.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
        if (check_e != null) {
            check_e.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    /**
     * The keys written here (QuestionLib, SaveProblem, IsPager, indexPage, pageSize) must match
     * the ones the receiving screen reads. index and size are stored as given, with no range
     * check.
     */
    public static Bundle getQuestionCommonBunlde(QuestionLib q, SaveProblem s, boolean ispager, int index, int size) {
        Bundle b = new Bundle();
        b.putSerializable("QuestionLib", q);
        b.putSerializable("SaveProblem", s);
        b.putBoolean("IsPager", ispager);
        b.putInt("indexPage", index);
        b.putInt("pageSize", size);
        return b;
    }

}
