/* Stand-in for the Android support library's Fragment (android.support.v4.app), which this androidx app doesn't
   ship: Glide 3.7.0 names it in its Glide.with overloads, so javac needs it to pick one. No member is called. */
package android.support.v4.app;

public class Fragment {
}
