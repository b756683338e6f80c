package forcedirected;

/**
 * Kinds of force that affect the layout of a diagram.
 */

   public enum ForceKind
   {
	   	/**
	   	 * Declaration order fixes each constant's ordinal() value.
	   	 */
	   	a,
	   	a_cc,
	   	ad,
	   	ad2,
	   	cm_oc_a,
	   	cm_noc_a,
	   	zm_iz_a,
	   	zm_niz_a,
	   	r,
	   	r_cc,
	   	rd,
	   	cm_oc_r,
	   	cm_noc_r,
	   	zm_iz_r,
	   	zm_niz_r,
	    
   }
