/**
 * Table model for one kind of switch address, fixed by the type string given at construction.
 * gatherDataFromDevice reloads the rows from the switch CLI for that type, falls back to default
 * data when nothing is returned, and resets the columns, adding an Output Port column only for
 * "static". remove and removeAll send CLI deletes and then reload. Cells are never editable;
 * columns 0 and 1 of each row supply the MAC address and VLAN ID used for removal.
 */
class AddrMgmt_AddressModel extends CM_CommonTableModel{

    String type;

    public AddrMgmt_AddressModel(CommonIOSCLIs commonCLI, String dialogType, String switchID){

        super(commonCLI, new String[] {"MAC Address","VLAN ID", "Input Port"});

        type = dialogType;

        gatherDataFromDevice(switchID);
    }

    public void apply(String switchID){}

    public void gatherDataFromDevice(String switchID) {
        noDataPresent = false;
        rowColData = commonCLI.getAddresses(switchID, type);

        if (rowColData == null)
            setDefaultData();

        if(type.equals("static")){
            title = new String[] {"MAC Address", "VLAN ID", "Input Port",
                                  "Output Port"};
        } else {
            title = new String[] {"MAC Address", "VLAN ID", "Input Port"};
        }
        setDataVector(rowColData, title);
    }

    public String getMACAddress(int rowIndex){
        return (String) rowColData[rowIndex][0];
    }

    public String getType(){
        return type;
    }

    public String getVLANID(int rowIndex){
        return (String) rowColData[rowIndex][1];
    }

     public boolean isCellEditable(int rowIndex, int columnIndex){
         return false;
     }

     public void remove(String switchID, int[] rows){
        for(int i =0; i < rows.length; i++){
            int rowNum = rows[i];
            commonCLI.removeAddress(switchID, type,
                                    (String) rowColData[rowNum][0],
                                    (String) rowColData[rowNum][1]);
        }
        gatherDataFromDevice(switchID);
     }

     public void removeAll(String switchID){
        commonCLI.removeAllAddresses(switchID, type);
        gatherDataFromDevice(switchID);
     }
}
