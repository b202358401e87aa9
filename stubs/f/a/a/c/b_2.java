package f.a.a.c;

// Stand-in for the image-blur library's blur factor: target size (a, b; 0 keeps the bitmap's),
// blur radius c and sampling d.
public class b_2 {
    public int a;
    public int b;
    public int c = 25;
    public int d = 1;
}
