// Stand-in for datatransport Priority, under the name the code uses.
package q3;

public enum d_2 {
    DEFAULT, VERY_LOW, HIGHEST
}
