// Stand-in for the Freshpaint analytics SDK, which no registry here serves.
package io.freshpaint.android;

import java.util.LinkedHashMap;

public class Properties extends LinkedHashMap<String, Object> {
}
