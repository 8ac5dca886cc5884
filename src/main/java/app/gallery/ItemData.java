/*
 * Plain mutable holder of nine string fields, each with its own getter and setter; the no-argument
 * constructor leaves them all null until they are set.
 */
package app.gallery;

public class ItemData 
{
	/**
	 * The fields are package-private, so classes in app.gallery can read and write them directly
	 * without the accessors.
	 */
	String key, color, title, value, type, code, label, description, icon;

	public ItemData(){}

	public String getKey(){return key;}
	public String getIcon(){return icon;}
	public String getColor() {return color;}
	public String getDescription() {return description;}
	public String getValue() {return value;}
	public String getType(){return type;}
	public String getCode() {return code;}
	public String getTitle() {return title;}
	public String getLabel() {return label;}

	public void setKey(String key){this.key = key;}
	public void setIcon(String icon) {this.icon = icon;}
	public void setColor(String color) {this.color = color;}
	public void setDescription(String description) {this.description = description;}
	public void setValue(String value){this.value = value;}
	public void setType(String type){this.type = type;}
	public void setCode(String code) {this.code = code;}
	public void setTitle(String title) {this.title = title;}
	public void setLabel(String label) {this.label = label;}
	
}
