/**
 * Declares a one-method comparison contract that, within this unnamed package, shadows
 * java.lang.Comparable wherever the name is used unqualified.
 */
interface Comparable {

  int compare(Comparable other);

}
