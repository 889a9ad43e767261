package dtv.pos.inventory.count;

import java.util.List;

/**
 * {@code FinalCountData} is a DTO container that holds the results of a count and the definition of
 * which results represents items with variance.
 */
public class FinalCountData {

    private List<? extends ICountResultItem> _finalCountResults;
    private List<Integer> _varianceItemIndices;

    /**
     * Returns a list of {@code ICountResultItem} containing count results.
     * @return the list of count results
     */
    public List<? extends ICountResultItem> getFinalCountResults() {
        return _finalCountResults;
    }

    /**
     * Returns a list of indexes of {@code ICountResultItem} in the list
     * of final count results that have variance.
     * @return the list of item indexes
     */
    public List<Integer> getVarianceItemIndices() {
        return _varianceItemIndices;
    }

    /**
     * Sets the list of final count results to be a reference to argFinalCountResults.
     * @param argFinalCountResults the new list of count results
     */
    public void setFinalCountResults(List<? extends ICountResultItem> argFinalCountResults) {
        _finalCountResults = argFinalCountResults;
    }

    /**
     * Sets the list of indices of the variance items to be a reference to argVarianceItemIndices.
     * @param argVarianceItemIndices the new list of variance item indices
     */
    public void setVarianceItemIndices(List<Integer> argVarianceItemIndices) {
        _varianceItemIndices = argVarianceItemIndices;
    }
}
