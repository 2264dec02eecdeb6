package unnamed;

/** Stands for musicg's statistics helper (not served): sum and count over the data it is given. */
public class Accumulator {
    private double[] data = new double[0];

    public void setData(double[] data) {
        this.data = data;
    }

    public double sum() {
        double s = 0;
        for (double d : data) s += d;
        return s;
    }

    public int count() {
        return data.length;
    }
}
