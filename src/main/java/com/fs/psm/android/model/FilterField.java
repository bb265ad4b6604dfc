/*
 * Maps each search filter field to the key name written into request JSON; getValue supplies that
 * key when FilteredRequest builds its "filter" object and its "orderAttribute" value.
 */
package com.fs.psm.android.model;

public enum FilterField {
	V1_NOMBRE("nombre"), 
	V1_DESCRIPCION("descripcion"), 
	V1_MATCH("match"), 
	V1_CATEGORIA("interes"), 
	V1_AMBITO("ambito_geografico"), 
	V1_GRATIS("gratis"),
	V1_SUMAR_MOVIS("dan_movis"),
	V1_PAGAR_MOVIS("pagar_movis"),
	V1_SUMAR_DESCUENTO("canGetSD"), 
	V1_PAGAR_DESCUENTO("canUseSD"), 
	V1_PROPIA("propia"), 
	V1_FECHA_INICIO("fecha_inicio"), 
	V1_FECHA_FIN("fecha_fin"),
	V2_SUMAR_DESCUENTO("daSD"),
	/**
	 * Shares the key "interes" with V1_CATEGORIA, so either constant yields the same JSON key.
	 */
	V2_CATEGORIA("interes"),
	V2_AMBITO("localizacion"),
	V2_PAGAR_DESCUENTO("usaSD"),
	V2_TIPO_CAMPAÑA("tipoCampanna"),
	V2_MARCA("marca"),
	V2_COORD("coord")
	;

	private String value;
	
	FilterField(String value) {
		this.value = value;
	}
	
	public String getValue() {
		return value;
	}
}
