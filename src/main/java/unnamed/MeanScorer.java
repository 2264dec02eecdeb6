package unnamed;

import com.musicg.math.statistics.Sum;

/**
 * Scores an array by its arithmetic mean: the Sum statistic's total divided by its element count.
 */
public class MeanScorer extends AbstractScorer {
    private Sum accumulator = new Sum();
    public MeanScorer(){}

    public MeanScorer(double[] values){
        setValues(values);
    }

    @Override
    public double evaluate() {
        // Uses whichever array was last set, so values must be set before evaluate is called.
        accumulator.setValues(values);
        return accumulator.evaluate() / accumulator.size();
    }
}
