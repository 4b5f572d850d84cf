/*
 * Parses the raw payment reply into resultStatus and result by splitting on ';' and then on the
 * first '='. Other keys are ignored, and a missing key or a null input leaves its field null.
 */
package com.bradador.eduol.pay;

/**
 * The text an Alipay payment answers, "resultStatus={9000};memo={...};result={...}", split into
 * its parts; resultStatus 9000 means paid.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    /**
     * Example: "resultStatus={9000};memo={x};result={ok=1}" gives resultStatus "9000" and result
     * "ok=1", since only the first '=' splits a part.
     */
    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            int eq = part.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String value = part.substring(eq + 1).trim();
            if (value.startsWith("{") && value.endsWith("}")) {
                value = value.substring(1, value.length() - 1);
            }
            // A repeated key overwrites the value taken earlier.
            switch (part.substring(0, eq).trim()) {
                case "resultStatus":
                    resultStatus = value;
                    break;
                case "result":
                    result = value;
                    break;
                default:
                    break;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
