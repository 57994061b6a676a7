-- The adms_db tables that the migration writes, with the columns it writes.
CREATE TABLE region (region_id INT PRIMARY KEY, name VARCHAR(255));
CREATE TABLE state (stateid INT PRIMARY KEY, state VARCHAR(255), stateabbreviation VARCHAR(16));
CREATE TABLE document_type (document_type_id INT PRIMARY KEY, document_type VARCHAR(255));
CREATE TABLE documents (document_id INT PRIMARY KEY, document_type_id INT, document_name VARCHAR(255), periodicity VARCHAR(64));
CREATE TABLE monthly_document_status (monthly_document_id INT PRIMARY KEY, document_id INT, affiliate_id INT, document_month INT, document_year INT,
  monthly_submitted_by INT, monthly_submitted_date DATETIME, monthly_upload_file VARCHAR(255));
CREATE TABLE quarterly_document_status (quarterly_id INT PRIMARY KEY, document_id INT, affiliate_id INT, document_month INT, document_year INT,
  quarterly_submitted_by INT, quarterly_submitted_date DATETIME, quarterly_upload_file VARCHAR(255));
CREATE TABLE yearly_document_status (yearly_d_id INT PRIMARY KEY, document_id INT, affiliate_id INT, document_year INT,
  yearly_submitted_by INT, yearly_submitted_date DATETIME, yearly_upload_file VARCHAR(255));
CREATE TABLE other_document_status (id INT PRIMARY KEY, affiliate_id INT,
  other_submitted_by INT, other_submitted_date DATETIME, other_upload_file VARCHAR(255));
CREATE TABLE legal_document_status (legal_d_id INT PRIMARY KEY, document_id INT, affiliate_id INT,
  quarterly_submitted_by INT, quarterly_submitted_date DATETIME, quarterly_upload_file VARCHAR(255));
CREATE TABLE performance_org_sndns_document_status (performance_o_s_id INT PRIMARY KEY, document_id INT, affiliate_id INT, document_year INT,
  performance_org_doc_submitted_by INT, performance_org_doc_submitted_date DATETIME, performance_org_doc_upload_file VARCHAR(255));
CREATE TABLE performance_vitality_document_status (performance_v_id INT PRIMARY KEY, document_id INT, affiliate_id INT, document_year INT,
  performance_vitality_submitted_by INT, performance_vitality_submitted_date DATETIME, performance_vitality_upload_file VARCHAR(255));
CREATE TABLE performance_impli_mission_document_status (performance_i_m_id INT PRIMARY KEY, document_id INT, affiliate_id INT, document_year INT,
  performance_im_mi_submitted_by INT, performance_im_mi_submitted_date DATETIME, performance_im_mi_upload_file VARCHAR(255));
CREATE TABLE performance_other_document_status (performance_o_id INT PRIMARY KEY, document_id INT, affiliate_id INT, document_year INT,
  performance_other_submitted_by INT, performance_other_submitted_date DATETIME, performance_other_upload_file VARCHAR(255));
