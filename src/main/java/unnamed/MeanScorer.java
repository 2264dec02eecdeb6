package unnamed;

public class MeanScorer extends AbstractScorer {
    private Accumulator accumulator = new Accumulator();
    public MeanScorer(){}

    public MeanScorer(double[] values){
        setValues(values);
    }

    @Override
    public double evaluate() {
        accumulator.setData(values);
        return accumulator.sum() / accumulator.count();
    }
}
