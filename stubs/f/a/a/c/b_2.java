package f.a.a.c;

// Stand-in for the image-blur library's blur factor: blur radius c.
public class b_2 {
    public int c = 25;
}
