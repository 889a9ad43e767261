package dtv.pos.register.tax;

/**
 * Factory for tax strategies.
 */
public interface TaxStrategyFactory {


  /**
   * Returns an instance of ITaxStrategy
   * 
   * @param argBaseBean The base bean name
   */
  public ITaxStrategy createTaxStrategy(String argBaseBean);
}
