package app.gallery;

/**
 * Setters and getters pair across names: setKey is read by getLabel, setIcon by getTitle, setColor
 * by getCode, setDescription by getType, setType by getDescription, setCode by getColor, setTitle
 * by getIcon and setLabel by getKey.
 */
public class ItemData 
{
	String key, color, title, value, type, code, label, description, icon;

	public ItemData(){}

	public String getLabel(){return key;}
	public String getTitle(){return icon;}
	public String getCode() {return color;}
	public String getType() {return description;}
	public String getValue() {return value;}
	public String getDescription(){return type;}
	public String getColor() {return code;}
	public String getIcon() {return title;}
	public String getKey() {return label;}

	public void setKey(String label){this.key = label;}
	public void setIcon(String title) {this.icon = title;}
	public void setColor(String code) {this.color = code;}
	public void setDescription(String type) {this.description = type;}
	public void setValue(String value){this.value = value;}
	public void setType(String description){this.type = description;}
	public void setCode(String color) {this.code = color;}
	public void setTitle(String icon) {this.title = icon;}
	public void setLabel(String key) {this.label = key;}
	
}
