/*
 * Base for scorers: callers set the shared values array, then evaluate() reduces it to one number.
 */
package unnamed;

public abstract class AbstractScorer {
    public double[] values;

    public void setValues(double[] values){
        this.values = values;
    }

    public abstract double evaluate();
}
